package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.LocalizedResourceResolverException;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Determines if an HTTP request's locales exist in this filter's list of
 * locales and returns the first one.
 * This does not attempt to discriminate between the two.  About the only
 * thing worth noting here is that we will filter what we are getting from
 * the user agent only if this locale is actually on the supportedLocales
 * list.
 *
 * @see LocaleFilter
 */
public class SupportedLocaleChooser {
    private static Logger getLogger () {
        return Logger.getLogger (SupportedLocaleChooser.class.getName ());
    }

    /** special case locale marker to indicate that no match was found */
    private static final Locale MARKER_LOCALE = new Locale ("", "", "");
    
    /** default locale to return when no supported locale is found */
    private final Locale m_defaultLocale;
    
    /** resolver mapping requested locales to supported locales */
    private final LocalizedResourceResolver<Locale> m_localeResolver;

    /**
     * Maps any requested locale to a supported one. When the generic chain fails, the ROOT step
     * resolves the marker and returns MARKER_LOCALE, so getResource does not throw here and the
     * caller goes on with the next requested locale.
     */
    private static class SupportedLocaleResolver extends LocalizedResourceResolver<Locale> {
        private final Collection<Locale> m_supportedLocaleCodes;
        
        public SupportedLocaleResolver (
            final Locale defaultLocale,
            final Collection<Locale> supportedLocales
        ) {
            super (MARKER_LOCALE);
            m_supportedLocaleCodes = supportedLocales;
            assert !m_supportedLocaleCodes.contains (MARKER_LOCALE);
            if (getLogger ().isLoggable (Level.FINEST)) {
                getLogger ().finest (
                    "Created instance with defaultLocale " + defaultLocale
                        + " and supported locale list " + supportedLocales
                );
            }
        }

        @Override
        protected Locale resolve (final Locale locale)
        {
            if (getLogger ().isLoggable (Level.FINE)) {
                getLogger ().fine ("Attempting to find a supported locale based on " + locale);
            }
            
            if (locale.equals (MARKER_LOCALE)) {
                if (getLogger ().isLoggable(Level.FINE)) {
                    getLogger ().fine ("Nothing found for this locale");
                }
                return MARKER_LOCALE;
            }
            
            // if zh was passed, you can only get here if zh_CN is the zh that's supported.
            // check for that
            if (locale.equals (Locale.CHINESE) && m_supportedLocaleCodes.contains (Locale.SIMPLIFIED_CHINESE)) {
                if (getLogger ().isLoggable(Level.FINE)) {
                    getLogger ().fine (
                        "Special case for " + Locale.CHINESE 
                        + ", use " + Locale.SIMPLIFIED_CHINESE
                    );
                }
                return Locale.SIMPLIFIED_CHINESE;
            }

            if (m_supportedLocaleCodes.contains (locale)) {
                if (getLogger ().isLoggable (Level.FINE)) {
                    getLogger ().fine (
                        "Locale " + locale + " is contained in the supported locale list "
                            + m_supportedLocaleCodes
                    );
                }
                return locale;
            }
            
            return null;
        }
    }

    /**
     * @param supportedLocales A list of supported locales
     * @param defaultLocale the default
     */
    public SupportedLocaleChooser (final Locale defaultLocale, final Collection<Locale> supportedLocales) {
        assert defaultLocale != null;
        assert
            supportedLocales != null && !supportedLocales.isEmpty()
            : "Supported locales must contain at least one item";

        m_defaultLocale = defaultLocale;
        m_localeResolver = new SupportedLocaleResolver (m_defaultLocale, supportedLocales);
    }

    /**
     * @param newPreferredLocales Locale cookies
     * @param requestLocales Locales from the request
     */
    public Locale getBestLocale (
        final Collection<Locale> newPreferredLocales,
        final Collection<Locale> requestLocales
    ) {
        // Preferred locales come first. LinkedHashSet keeps order and drops duplicates found in
        // the request list.
        Set<Locale> requestedLocales = null;
        if (newPreferredLocales != null && !newPreferredLocales.isEmpty()) {
            requestedLocales = new LinkedHashSet<Locale> (newPreferredLocales);
        }
        
        if (requestLocales != null && !requestLocales.isEmpty()) {
            if (requestedLocales == null) {
                requestedLocales = new LinkedHashSet<Locale> (requestLocales); 
            } else {
                requestedLocales.addAll (requestLocales);
            }
        }

        // With no locales at all, the default is returned without any lookup.
        return requestedLocales == null ? m_defaultLocale : getBestLocale (requestedLocales); 
    }

    public Locale getBestLocale (final Set<Locale> locales) {
        Locale supportedLocale;
        // Returns the first locale in iteration order that resolves. Order of the set decides the
        // result.
        for (final Locale currentLocale : locales) {
            try {
                supportedLocale = m_localeResolver.getResource (currentLocale);
                if (supportedLocale == MARKER_LOCALE) {
                    continue;
                }
                return supportedLocale;
            } catch (LocalizedResourceResolverException e) {
                assert false : "Implementation should not throw any exception!";
            }
        }

        return m_defaultLocale;
    }
}
