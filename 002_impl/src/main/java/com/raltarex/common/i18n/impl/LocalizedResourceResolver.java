package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.LocaleConvert;
import com.raltarex.common.i18n.LocalizedResourceResolverException;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This abstract class attempts to find a resource with a specified key using the following strategy:<br>
 * <p/>
 * <code>
 * given:<br>
 * locale          = locale code to find resource for<br>
 * resourceCode    = resource code/identifier to find resource for<br>
 * defaultLocale   = the default locale defined by the implementing class (Locale.ENGLISH if not given, Locale.ROOT if empty)<br>
 * <br>
 * 1. (locale := locale[i]) while(! null) { attempt to resolve resource for locale[i], locale[i] = locale[i + 1] };<br>
 *    <br>
 * 2. If resolved resource is null and !locale.startsWith(defaultLocale) then try resolving it with defaultLocale<br>
 *    <br>
 * 3. If resolved resource is null then attempt with locale.ROOT<br>
 *    <br>
 * 4. If resolved resource is null and defaultLocale != Locale.ENGLISH then attempt with Locale.ENGLISH<br>
 *    <br>
 * 5. If resolved resource is null then throw exception, otherwise return it.<br>
 * <br>
 * If the resource is found for a locale other than the requested one, the instance will notify the<br>
 * implementation  about the actual resolved resource for locale (step) by calling the <code>associate</code><br>
 *<br>
 * Note: obviously, if one of steps fails, the step is ignored (<b>However, in steps #2,#3,#4 the locale is only<br>
 * altered if it differs to what it actually is.</b><br>
 * <br>
 * Because the process is based on a sort of lookup chain approach (throughout the chain it is known how to<br>
 * resolve resources), it is very much possible that one of the steps is skipped.
 * </code>
 */
public abstract class LocalizedResourceResolver<RT>
{
   private static Logger getLogger() {
      return Logger.getLogger(LocalizedResourceResolver.class.getName());
   }

   private final Locale m_defaultLocale;

   protected LocalizedResourceResolver() {
      this(Locale.ENGLISH);
   }

   protected LocalizedResourceResolver(Locale defaultLocale) {
      // Null, blank or ROOT all collapse to Locale.ROOT, so m_defaultLocale is never null.
      if (null != defaultLocale && !defaultLocale.toString().trim().isEmpty() && !defaultLocale.equals(Locale.ROOT)) {
         m_defaultLocale = defaultLocale;
         if (getLogger().isLoggable(Level.FINEST)) getLogger().finest("Created instance with default locale code '" + defaultLocale.toLanguageTag() + "'");
      } else {
         m_defaultLocale = Locale.ROOT;
         if (getLogger().isLoggable(Level.FINEST)) {
            // Built only to carry the caller's stack trace into the FINEST log; it is never
            // thrown.
            final Exception e = new Exception("Dummy exception for stack trace purposes");
            getLogger().log(Level.FINEST, "Created instance with default locale code Locale.ROOT (empty code)", e);
         }
      }
   }

   /**
    * Attempt to resolve resource using the specified locale
    *
    * @param locale the locale
    *
    * @return resource not null if found, otherwise null
    * @throws LocalizedResourceResolverException if an error is encountered
    */
   protected abstract RT resolve(Locale locale)
      throws LocalizedResourceResolverException;

   protected final Locale getDefaultLocale() {
      return m_defaultLocale;
   }

   /**
    * Associate the specified locale with the locale as specified, notice! Be aware that development does not<br>
    * need to be aware of this data, when making use of the <code>getResource</code> method. However, if you<br>
    * want to make use of it for some reason, you can override this method and store the locale codes somewhere.<br>
    * This data can be used for example, when a message key is then resolved.
    *
    * @param requestedLocale the locale the resource was requested for
    * @param actualLocale the locale the resource was actually resolved with
    */
   protected void associate(Locale requestedLocale, Locale actualLocale) {
   }

   /**
    * Attempt to get a resource using the strategy described on this class.
    *
    * @param locale the requested locale
    *
    * @return the resolved resource
    *
    * @throws LocalizedResourceResolverException if no resource could be resolved
    *
    */
   public final RT getResource(final Locale locale)
      throws LocalizedResourceResolverException {
      if (getLogger().isLoggable(Level.FINEST)) getLogger().finest("Finding resource for locale " + locale);
      
      // Captured before the loop, because currentLocale is reused and ends as null when nothing
      // resolves.
      final String startLocaleCode = locale.toString();
      RT resource;
      Locale currentLocale = locale;
      // Runs at least once, so the requested locale itself is always tried first; after the loop
      // currentLocale is the locale that resolved, or null if none did.
      do {
         if (getLogger().isLoggable(Level.FINE)) getLogger().fine("Attempting to resolve resource using locale " + currentLocale);
         if (null != (resource = resolve(currentLocale))) {
            break;
         }
         currentLocale = nextMoreGenericCode(currentLocale);
      }
      while (null != currentLocale);
      if (null == resource) {
         currentLocale =  getDefaultLocale();
         assert currentLocale != null : "LocalizedResourceResolver.getDefaultLocale() implementation may not return null!";
         // Plain string-prefix test on Locale.toString(): for a request "en_US" and default "en",
         // "en_US".startsWith("en") holds, so the default is skipped because the chain already
         // tried it. A default of "e" would also match.
         if (!startLocaleCode.startsWith(currentLocale.toString())) {
            resource = resolve(currentLocale);
         }
         if (null == resource) {
            // Always tried when the default failed or was skipped; when the default is ROOT this
            // calls resolve(ROOT) a second time.
            resource = resolve(currentLocale = Locale.ROOT);
         }
         // ENGLISH is only the last resort when it is not already the default, so the default
         // constructor never resolves it twice here.
         if (null == resource && !m_defaultLocale.equals(Locale.ENGLISH)) {
            resource = resolve(currentLocale = Locale.ENGLISH);
         }
         if (null == resource) {
            throw new LocalizedResourceResolverNoDefaultFoundException(this, getDefaultLocale());
         }
      }

      // Also true when the resource came from a more generic locale in the loop, so associate sees
      // every fallback, not only steps #2 to #4.
      if (!locale.equals(currentLocale)) {
         associate(locale, currentLocale);
      }
      return resource;
   }

   /**
    * Static convenience; a null resolver throws a NullPointerException.
    */
   public static <REE> REE getResource(Locale locale, LocalizedResourceResolver<REE> resolver)
      throws LocalizedResourceResolverException {
      return resolver.getResource(locale);
   }

   /**
    * Strips the last "_" segment of Locale.toString(), e.g. "en_US_WIN" -> "en_US" -> "en" ->
    * null. Returns null once no "_" is left, which ends the loop in getResource.
    */
   private Locale nextMoreGenericCode(final Locale locale) {
      assert null != locale;
      String localeCode = locale.toString();
      final int index = localeCode.lastIndexOf('_');
      if (index == -1) {
         return null;
      }
      localeCode = localeCode.substring(0, index);
      // A code like "_US" (country without language) yields "" here; that maps straight to
      // Locale.ROOT instead of going through LocaleConvert.
      if (localeCode.equals(Locale.ROOT.toString())) {
         return Locale.ROOT;
      } else {
         return LocaleConvert.getLocaleFromCode(localeCode);
      }
   }
}
