/*
 * Picks a locale from requested candidates by checking each one against a fixed set of supported
 * locale codes, and falls back to a default locale. Preferred locales and request locales are
 * merged into one ordered set, with preferred ones first and duplicates dropped. Each candidate is
 * then asked of an inner LocalizedResourceResolver whose resolve answers TRUE for supported codes.
 * The first candidate that yields TRUE is returned.
 */
package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.LocalizedResourceResolverException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Resolves the best {@link Locale} for given combination of request, supported and default locales
 * 
 */
public class BestLocaleChooser
{
   /**
    * Passed to the resolver as its root locale; resolve answers FALSE for it, so getBestLocale
    * treats it as a miss.
    */
   private static final Locale MARKER_LOCALE = new Locale("", "", "");

   private final Locale m_defaultLocale;
   /**
    * Codes are kept in Locale.toString() form, for example "en_US", because resolve compares
    * candidates in that same form.
    */
   private final Set<String> m_supportedLocaleCodes;
   private final LocalizedResourceResolver<Boolean> m_localeResolver;

   /**
    * Adapts the supported-code set to the resolver contract: TRUE for a supported code, FALSE for
    * the marker, null for anything else.
    */
   private class BestLocaleResolver extends LocalizedResourceResolver<Boolean>
   {
      public BestLocaleResolver()
      {
         super(MARKER_LOCALE);

         // The marker locale must never be one of the supported locales
         assert !m_supportedLocaleCodes.contains(MARKER_LOCALE.toString());
      }

      @Override
      protected Boolean resolve(Locale localeCode)
      {
         if (localeCode.equals(MARKER_LOCALE))
            return Boolean.FALSE;

         return m_supportedLocaleCodes.contains(localeCode.toString()) ? Boolean.TRUE : null;
      }
   }

   /**
    * The assertions only run when the JVM enables assertions; without them a null or empty
    * argument is not rejected here.
    */
   public BestLocaleChooser(Locale defaultLocale, Collection<Locale> supportedLocales
      )
   {
      assert defaultLocale != null;
      assert supportedLocales != null && !supportedLocales.isEmpty() : "Supported locales must contain at least one item";

      m_defaultLocale = defaultLocale;

      Set<String> localeCodes = new HashSet<String>(supportedLocales.size());

      for (Locale l : supportedLocales)
      {
         localeCodes.add(l.toString());
      }

      m_supportedLocaleCodes = Collections.unmodifiableSet(localeCodes);
      // Must come after m_supportedLocaleCodes is assigned, because the resolver constructor's
      // assertion reads that field.
      m_localeResolver = new BestLocaleResolver();
   }

   public final Locale getBestLocale(Collection<Locale> preferredLocales, Collection<Locale> requestLocales)
   {
      Set<Locale> requestedLocales = null;

      if (preferredLocales != null && !preferredLocales.isEmpty())
      {
         requestedLocales = new LinkedHashSet<Locale>(preferredLocales);
      }

      if (requestLocales != null && !requestLocales.isEmpty())
      {
         // With preferred [de] and request [fr, de], the set becomes de, fr, since the
         // LinkedHashSet keeps the first position of a duplicate.
         if (requestedLocales == null)
         {
            requestedLocales = new LinkedHashSet<Locale>(requestLocales);
         } else
         {
            // Request locales are appended after the preferred ones
            requestedLocales.addAll(requestLocales);
         }
      }

      // Fall back to the default locale when no locale was requested
      return requestedLocales == null ? m_defaultLocale : getBestLocale(requestedLocales);
   }

   /**
    * Walks candidates in the set's iteration order and returns the first one the resolver reports
    * as TRUE.
    */
   public Locale getBestLocale(Set<Locale> requestedLocales)
   {
      for (Locale currentLocale : requestedLocales)
      {
         try
         {
            if (m_localeResolver.getResource(currentLocale).booleanValue() == false)
            {
               continue;
            }
            return currentLocale;
         } catch (LocalizedResourceResolverException e)
         {
            // With assertions disabled the exception is swallowed and the loop moves on to the
            // next candidate.
            assert false : "Implementation should not throw any exception!";
         }
      }
      return m_defaultLocale;
   }
}
