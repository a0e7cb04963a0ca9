package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.LocaleConvert;
import com.raltarex.common.i18n.LocalizedResourceResolverException;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is an abstract class for resolving (loading/allocating a single instance reference for different locales) any
 * kind of resource for a given {@link java.util.Locale}.
 *
 */
public abstract class LocalizedResourceResolver<RT> {
    private static Logger getLogger () {
        return Logger.getLogger (LocalizedResourceResolver.class.getName ());
    }

    
    /**
     * The {@link Locale} value which this instance maps to the default value.
     */
    private final Locale m_defaultLocale;

    /**
     * This constructor uses the English {@link Locale} for the default locale.
     *
     * @see LocalizedResourceResolver#LocalizedResourceResolver(java.util.Locale).
     */
    protected LocalizedResourceResolver () {
        // English becomes the default locale when none is given.
        this (Locale.ENGLISH);
    }

    /**
     * This constructor requires the specification of a default {@link Locale}.
     *
     * @param defaultLocale
     * value which this instance maps to the default value.
     * @see #getResource(java.util.Locale).
     * @see #nextMoreGenericCode(java.util.Locale).
     */
    protected LocalizedResourceResolver (final Locale defaultLocale) {
        super();
        // Null, blank or root defaults all collapse to Locale.ROOT.
        if (
            defaultLocale == null
            || defaultLocale.toString().trim().isEmpty()
            // non-localized resources are represented using Locale.ROOT = new Locale("", "")
            || defaultLocale.equals (Locale.ROOT)
        ) {
            m_defaultLocale = Locale.ROOT;
            if (getLogger ().isLoggable (Level.FINEST)) {
                final Exception e = new Exception ("Dummy exception for stack trace purposes");
                getLogger ().log (
                    Level.FINEST,
                    "Created instance with default locale code Locale.ROOT (empty code)",
                    e
                );
            }
        } else {
            m_defaultLocale = defaultLocale;
            if (getLogger ().isLoggable (Level.FINEST)) {
                getLogger ().finest ("Created instance with default locale code '" + defaultLocale.toLanguageTag() + "'");
            }
        }
    }

    /**
     * This will attempt to return a resource for the given locale
     * code without any exceptions.  However, it may return null.  This
     * method is referenced within {@link #getResource(java.util.Locale)} to
     * get the resolution of specific resources.
     * 
     * @param locale the {@link Locale} to resolve.
     * @return the resource data that corresponds to the locale, or null if there is none.
     * @throws LocalizedResourceResolverException   if the implementation wishes to
     *   force a particular error condition during the resolving of resource.
     */
    protected abstract RT resolve (Locale locale) throws LocalizedResourceResolverException;

    /**
     * This method returns the default locale.
     * 
     * @return the default {@link Locale}.
     */
    protected final Locale getDefaultLocale () {
        return m_defaultLocale;
    }

    /**
     * This allows the concrete implementation to possibly associate the
     * actual locale to the requested locale for future reuse.
     * Does nothing by default.
     * 
     * @param requestedLocale The requested locale
     * @param actualLocale The actual locale
     */
    protected void associate (Locale requestedLocale, Locale actualLocale) {
        // nothing by default;
    }

    /**
     * Allows an abstract resource to have the specialized or best
     * resource returned for a particular locale code.<br/> Note
     * that localeCode must be in the form:
     * <ul>
     * <li>xx_YY, i.e. lang_COUNTRY</li>
     * <li>xx_YY_VARIANT, i.e. lang_COUNTRY_VARIANT</li>
     * </ul>
     * <br/>The algorithm returns the following (against the map to find
     * items in the map):
     * <ol>
     * <li>xx_YY_VARIANT</li>
     * <li>xx_YY</li>
     * <li>xx</li>
     * <li>the default locale (which was provided on when this class was instantiated)</li>
     * <li>the root locale</li>
     * <li>English, unless it is the default locale</li>
     * </ol>
     * <br/>For example:<br/>
     * de_DE_EURO<br/>
     * de_DE<br/>
     * de<br/>
     * <br/>
     * If nothing is found, an exception is thrown.
     *
     * @param locale the locale code of the requested resource
     * @return the localized resource.
     * @throws com.raltarex.common.i18n.LocalizedResourceResolverException
     *   thrown if the resource could not be retrieved because of incorrect
     *   state in the underlying system.
     */ 
    final public RT getResource (final Locale locale) throws LocalizedResourceResolverException {
        if (getLogger ().isLoggable (Level.FINEST)) { getLogger ().finest ("Finding resource for locale " + locale); }

        RT resource = null;
        Locale currentLocale;
        // Kept to tell whether the default locale was already visited by the generic chain.
        final String startLocaleCode = locale.toString();
        currentLocale = locale;
        
        while (true) {
            if (getLogger ().isLoggable (Level.FINE)) {
                getLogger ().fine ("Attempting to resolve resource using locale " + currentLocale);
            }

            resource = resolve (currentLocale);
            if (resource != null) {
                break;
            }
            // Drops one segment per pass, e.g. de_DE_EURO, then de_DE, then de, then null.
            currentLocale = nextMoreGenericCode (currentLocale);
            
            // no more hope.
            if (currentLocale == null) { break; }
        }

        if (resource == null) {
            // go back to start, if needed.
            currentLocale = getDefaultLocale ();
            assert currentLocale != null : "LocalizedResourceResolver.getDefaultLocale() implementation may not return null!";

            // try the default locale unless it was already part of the generic chain
            if (!startLocaleCode.startsWith (currentLocale.toString ())) {
                resource = resolve (currentLocale);
            }
            
            // now try the root locale (locale-neutral resources)
            if (resource == null) {
                currentLocale = Locale.ROOT;
                resource = resolve (currentLocale);
            }
            
            // and finally fallback to English locale in case localization fails
            if (resource == null && !m_defaultLocale.equals (Locale.ENGLISH)) {
                currentLocale = Locale.ENGLISH;
                resource = resolve (currentLocale);
            }
        }

        // we have nowhere else to look anymore.
        if (resource == null) {
            throw new LocalizedResourceResolverNoDefaultFoundException (this, getDefaultLocale ());
        }

        // Only fallback hits are associated, so subclasses can cache them under the requested
        // locale.
        if (!locale.equals (currentLocale)) {
            associate (locale, currentLocale);
        }

        return resource;
    }

    /**
     * This returns resource data that corresponds to the
     * given {@link Locale} by the LocalizedResourceResolver instance given.
     * If the instance cannot find the resource specific to <code>locale</code>,
     * it goes for a more generic or less specific {@link Locale} of
     * that resource, falling back to the default {@link Locale},
     * then {@link Locale#ROOT} and finally {@link Locale#ENGLISH}.
     *
     * @param locale the locale code of the requested resource
     * @param resolver the {@link LocalizedResourceResolver} instance
     * with which to resolve on.
     * @return the localized resource.
     * @throws com.raltarex.common.i18n.LocalizedResourceResolverException if the resource could not be retrieved
     * for any reason caused by an incorrect system state.
     */
    final static public <REE> REE
    getResource (final Locale locale, final LocalizedResourceResolver<REE> resolver)
        throws LocalizedResourceResolverException {
        return resolver.getResource (locale);
    }

    /**
     * Returns the next more generic code.  This method <br/>
     * MUST accept at least the following for locale:<br/>
     * <ul>
     * <li>xx_YY_VARIANT</li>
     * <li>xx_YY</li>
     * <li>xx</li>
     * </ul><br/>
     * The method MUST NOT throw any exceptions (non-localized exceptions), but must
     * return null instead when there's nowhere else to look.  For example,<br/>
     *
     * <pre><code>
     * xx is the end of the road for generic codes.
     * </code></pre>
     *
     *
     * @param locale The current locale code
     * 
     * @return the next most generic code, or null if there isn't one.
     */
    static Locale nextMoreGenericCode (final Locale locale) {
        assert locale != null;
        String localeCode = locale.toString();

        // No underscore (e.g. "de" or "") ends the chain. A country-only code such as "_DE" cuts
        // to "" and yields ROOT.
        final int index = localeCode.lastIndexOf ('_');
        if (index == -1) {
            return null;
        }
        localeCode = localeCode.substring (0, index);
        if (localeCode.equals (Locale.ROOT.toString())) {
            return Locale.ROOT;
        } else {
            // add the exception for strange behavior in zh locale
            if (localeCode.equals ("zh"))
                return Locale.CHINESE;
            return LocaleConvert.getLocaleFromCode (localeCode);
        }
    }
}
