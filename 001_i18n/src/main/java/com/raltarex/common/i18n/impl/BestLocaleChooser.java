package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.LocaleConvert;
import com.raltarex.common.i18n.LocalizedResourceResolverException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * This class contains a strategy for deciding what is the best
 * locale from a list of locales, given a list of supported locales
 * and a default locale. The decision is made based on the fact
 * that a given resource could not be found for <code>Locale</code>
 * X, or even for that locale's default variant, as determined by
 * the {@link #getBestLocale} method.
 * </p>
 * 
 * <p>
 * An instance of this class maintains a list of string codes representing
 * the <em>fully qualified</em> supported locales in the format of
 * {@link Locale#toString()}. This list is set once in the constructor
 * and cannot be modified.
 * </p>
 * 
 * @see LocalizedResourceResolver
 * @see java.util.Locale
 */
public class BestLocaleChooser
{
    // --------------------------------------------------------------  Logger

    /**
     * Reference to the global logger instance for this class.
     * @return reference to the global logger instance for this class
     */
    private static Logger getLogger() {
        return Logger.getLogger(BestLocaleChooser.class.getName()); }
    
    // -------------------------------------------------------  Static Members
    
    /**
     * Default locale of the resolver, used as a marker that none of the
     * supported locales matched.
     */
    private static final Locale MARKER_LOCALE = Locale.ROOT;
    
    // -----------------------------------------------------------   Members
    
    /**
     * Default locale, returned when no requested locale is supported.
     */
    private final Locale m_defaultLocale;
    
    /**
     * Set of string-representations of all supported locales, in the
     * {@link Locale#toString()} format. It is meant to contain
     * <em>fully-qualified</em> locale codes, meaning locales which include
     * language, region and variant identifiers (where applicable).
     */
    private final Set<String> m_supportedLocaleCodes;
    
    /**
     * Instance of the localized resource resolver which is used to determine
     * if a given locale is supported by this chooser.
     */
    private final LocalizedResourceResolver<Boolean> m_localeResolver;
    
    // ---------------------------------------------------------  Subclasses
    
    /**
     * Resolves a requested locale by testing if it is a supported locale.
     */
    private class BestLocaleResolver extends LocalizedResourceResolver<Boolean>
    {
        /**
         * Create a new instance of this <CODE>LocalizedResourceResolver</CODE>,
         * using the marker locale as the default locale. Note that
         * this locale is used as a marker to tell whether
         * {@link #getResource(Locale)} has been called with the default locale
         * or not, so the caller <em>must</em> ensure that this locale code is
         * not part of the supported locales specified by this class'
         * <code>BestLocaleChooser</code>.
         */
        public BestLocaleResolver() {
            // Locale.ROOT is passed as the resolver's default so that resolve() can tell a
            // fallback to the default apart from a real match.
            super(MARKER_LOCALE);
            // If ROOT's code (the string from Locale.toString()) were among the supported codes,
            // the marker could not be told apart from a real match, so supported locales must
            // never include Locale.ROOT.
            assert (!m_supportedLocaleCodes.contains(MARKER_LOCALE.toString()));
        }
        
        /**
         * Indicate if a given locale is part of the supported locales for
         * this class.
         * 
         * @param localeCode The locale code to test for inclusion.
         * @return TRUE if the given locale is part of the locales supported by
         *         this class, FALSE for the marker locale, or NULL if it is
         *         not part of the supported locales and the
         *         {@link #getResource(Locale)} method should allow trying
         *         another locale.
         */
        @Override
        protected Boolean resolve(final Locale localeCode) {
            // The marker locale answers FALSE rather than null, which ends the resolver's search
            // with "not supported" instead of trying yet another locale.
            if (localeCode.equals(MARKER_LOCALE)) return Boolean.FALSE;
            //  Test the incoming locale code
            Boolean returnCode = null;
            // Matching is by exact Locale.toString() code, so "en_US" in the request matches only
            // "en_US" in the supported set; any fallback to "en" is left to the resolver's own
            // search.
            if (m_supportedLocaleCodes.contains(localeCode.toString())) {
                returnCode = Boolean.TRUE;
                //  Log supported locale found
                if (getLogger().isLoggable(Level.FINE)) {
                    getLogger().fine("Supported locale codes list contains "
                            + localeCode); }
            } else {
                if (getLogger().isLoggable(Level.FINE)) {
                    getLogger().fine("Supported locale codes list does not "
                            + "contain " + localeCode);
                }
            }
            // A null result, rather than FALSE, lets getResource go on to the next candidate
            // locale derived from this one.
            return returnCode;
        }
    }
    
    // --------------------------------------------------------  Constructors

    /**
     * Creates a new instance of this class using the given default Locale and
     * list of supported Locales. Note that this instance can only be used to
     * determine the best Locale of a Locales list, it does not hold on its
     * own a best Locale value.
     * @param defaultLocale Locale returned when no requested locale is
     *        supported.
     * @param supportedLocales Collection of supported locales.
     */
    public BestLocaleChooser(final Locale defaultLocale,
            final Collection<Locale> supportedLocales)
    {
    	// These checks run only when assertions are enabled; otherwise a null collection fails at
    	// the size() call below with a NullPointerException.
    	assert (defaultLocale != null);
    	assert (supportedLocales != null && !supportedLocales.isEmpty()) :
    	        "Supported locales must contain at least one item";
        
        m_defaultLocale = defaultLocale;
        //  Convert the given locale list into a list of string codes to make
        //  them easier to compare
        Set<String> localeCodes = new HashSet<String>(supportedLocales.size());
        for (Locale l : supportedLocales) {
            // Locales are stored as their toString codes, so two locales with equal codes count as
            // one supported entry.
            localeCodes.add(l.toString());
        }
        // The set is wrapped as unmodifiable and is never written after the constructor, so it can
        // be shared across request threads.
        m_supportedLocaleCodes = Collections.unmodifiableSet(localeCodes);
        
        //  Initialize the locale resolver
        m_localeResolver = new BestLocaleResolver();
        
        if (getLogger().isLoggable(Level.FINEST)) {
            getLogger().finest("Created an instance of " + getClass().getName()
                    + " with default locale " + defaultLocale
                    + " and supported locale list " + supportedLocales);
        }
    }
    
    // -----------------------------------------------------------  Accessors
    
    /**
     * <b>Returns</b>: the locale which is the best match for a collection of
     * requested Locales by a request. This method will first try to find the
     * best matching <code>Locale</code> amongst a list of preferred Locales
     * specified by the request. If no match is found, then it will try to find
     * the best matching <code>Locale</code> amongst a second list of locales
     * specified by the request. If no match is found within either list of
     * locales, then the default locale will be used.
     * @param preferredLocales First collection of requested locales.
     * @param requestLocales Second collection of requested locales.
     * @return the locale which is the best match for a list of requested
     *         Locales.
     */
    public final Locale getBestLocale(
            final Collection<Locale> preferredLocales,
            final Collection<Locale> requestLocales)
    {
        //  Combine the Locales from both collections into a single, ordered
        //  collection, in a way that the elements of the preferred collection
        //  are ordered first, while the order within each collection is
        //  maintained.
        Set<Locale> requestedLocales = null;
        // The preferred locales are inserted first. LinkedHashSet keeps insertion order, and
        // addAll leaves a locale that is already present in its earlier position, so a locale in
        // both lists keeps its preferred rank. For example, preferred [fr] and request [de, fr]
        // give [fr, de].
        if (preferredLocales != null && !preferredLocales.isEmpty()) {
            requestedLocales = new LinkedHashSet<Locale>(preferredLocales); }
        if (requestLocales != null && !requestLocales.isEmpty()) {
            if (requestedLocales == null) {
                requestedLocales = new LinkedHashSet<Locale>(requestLocales);
            } else requestedLocales.addAll(requestLocales); }
        //  Now we can simply compute the best locale out of the combined list
        return (requestedLocales == null) ?
                m_defaultLocale : getBestLocale(requestedLocales);
    }
    
    /**
     * <b>Returns</b>: the locale which is the best match for the given set
     * of requested Locales by a request.
     * @param requestedLocales List of requested locales.
     * @return the locale which is the best match for the given list of
     *         requested Locales.
     */
    public Locale getBestLocale(final Set<Locale> requestedLocales)
    {
        if (getLogger().isLoggable(Level.FINEST)) {
            getLogger().finest("Finding the best match locale using"
                    + " request list " + requestedLocales);
        }
        for (Locale currentLocale : requestedLocales) {
            // The override is applied before the lookup, and the overridden locale, not the
            // requested one, is what gets returned on a match.
            currentLocale = 
                    LocaleConvert.overrideLocales(
                            currentLocale);
            try {
                //  Now try loading that resource and see what we come up with...
                if (m_localeResolver.getResource(currentLocale)) {
                    if (getLogger().isLoggable(Level.FINEST)) {
                        getLogger().finest("Found best match locale "
                                + currentLocale);
                    }
                    return currentLocale;
                }
            } catch (LocalizedResourceResolverException e) {
                //  Should not happen
                assert(false) : "Implementation should not throw any exception!";
                if (getLogger().isLoggable(Level.FINEST)) {
                    getLogger().finest("Exception thrown " + e);
                }
            }
        }
        if (getLogger().isLoggable(Level.FINEST)) {
            getLogger().finest("No match found, using default locale "
                    + m_defaultLocale);
        }
        // This is reached when the set is empty or no entry resolved to TRUE.
        return m_defaultLocale;
    }
}
