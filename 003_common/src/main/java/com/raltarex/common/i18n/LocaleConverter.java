package com.raltarex.common.i18n;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A class to deal with the conversion of Java Locale objects into String
 * representations that follow accepted standards.
 */
public final class LocaleConverter {
    /**
     * Shared across threads; entries are never removed, so the cache grows with each distinct code
     * string seen.
     */
    private static final ConcurrentHashMap<String, Locale> LOCALE_CACHE
        = new ConcurrentHashMap<String, Locale>();
    private static final String JAVA_LOCALE_DELIMITER = "_";
    private static final String XML_LOCALE_DELIMITER = "-";

    private LocaleConverter() {
    }

    /**
     * Given the locale code, return the corresponding {@link Locale} object. If
     * the parameter is a variant code then it must conform to RFC 3066 as
     * implemented by {@link LocalizationHelper#validateLocaleString}.
     * 
     * @param localeCode
     *            The locale code (e.g. "en", "en_US", "en_US_POSIX").
     * @return The corresponding {@link Locale} object.
     * @throws IllegalArgumentException
     *             If the locale code is empty, null or not valid.
     */
    public static Locale getLocaleFromCode(String localeCode) {
        if (localeCode == null || localeCode.length() == 0) {
            throw new IllegalArgumentException(
                    "Null or empty localeCode passed");
        }
        // Lookup uses the exact input string, so "en_us" and "en_US" are cached as separate
        // entries even though both yield the same Locale.
        if (LOCALE_CACHE.containsKey(localeCode)) {
            return LOCALE_CACHE.get(localeCode);
        }
        
        // First, try to validate the locale string. Throws an
        // IllegalArgumentException if it is not valid.
        if (!LocalizationHelper.validateLocaleString(localeCode)) {
            throw new IllegalArgumentException(localeCode);
        }
        String language;
        String country = "";
        String variant = "";
        Locale toReturn;
        // Relies on the validated fixed layout: two-letter language, a delimiter at index 2, a
        // two-letter country at 3-4, and anything from index 6 on as the variant. For example,
        // "en_US_POSIX" gives "en", "US" and "POSIX".
        switch (localeCode.length()) {
            case 2:
                language = localeCode;
                // Language is lower-cased and country upper-cased, so mixed-case input maps to the
                // normal Locale form.
                toReturn = new Locale(language.toLowerCase());
                break;
            case 5:
                language = localeCode.substring(0, 2);
                country = localeCode.substring(3, 5);
                toReturn =
                    new Locale(language.toLowerCase(), country.toUpperCase());
                break;
            default: // language, country and variant
                language = localeCode.substring(0, 2);
                country = localeCode.substring(3, 5);
                variant = localeCode.substring(6);
                toReturn =
                    new Locale(language.toLowerCase(), country.toUpperCase(),
                               variant);
        }

        // Two threads may build the same code at once; putIfAbsent keeps the first Locale, and the
        // loser compares its own object against it by value.
        Locale oldLoc = LOCALE_CACHE.putIfAbsent(localeCode, toReturn);

        // Check if this was already placed into the map. If so, it *must*
        // be equal to what we just got.
        if (oldLoc != null && !toReturn.equals(oldLoc)) {
            throw new RuntimeException("Mapping conflict for Locale code "
                + localeCode + ": " + toReturn + " vs " + oldLoc);
        }
        return toReturn;
    }

    /**
     * Given a {@link Locale} object, returns a String representation of the
     * locale that is compatible with RFC 3066.
     * 
     * @param locale
     *            The {@link Locale} object whose string representation is to be
     *            returned.
     * @return RFC 3066-compatible String representation of locale.
     */
    public static String getRFC3066CodeForLocale(Locale locale) {
        // A Locale with an empty or one-letter language cannot be rendered, so it is rejected.
        if (locale == null || locale.getLanguage().length() < 2) {
            throw new IllegalArgumentException();
        }
        StringBuilder sb = new StringBuilder(locale.getLanguage());
        if (locale.getCountry().length() > 0) {
            sb.append(XML_LOCALE_DELIMITER).append(locale.getCountry());
        }
        if (locale.getVariant().length() > 0) {
            sb.append(XML_LOCALE_DELIMITER).append(locale.getVariant());
        }
        return sb.toString();
    }
    
    /**
     * Given a string representing a Java Locale code (i.e. a code that
     * can be translated into a Java Locale), return the same string but
     * formatted to conform to RFC 3066.  If the code is "default", it will
     * be returned as-is.
     * 
     * @param localeCode The Java Locale code to convert to the RFC 3066 format.
     *                     Any string of at least two characters is accepted.
     * @return An RFC 3066-compatible string representation of <B>localeCode</B>.
     */
    public static String getRFC3066CodeForJavaLocaleCode(String localeCode) {
        if (localeCode == null || localeCode.length() < 2) {
            throw new IllegalArgumentException();
        }
        // Lengths 3 to 5 only have their underscores swapped for hyphens, so "en_US" becomes
        // "en-US"; other characters are kept as they are.
        if (localeCode.length() == 2) {
            return localeCode;
        } else if (localeCode.length() <= 5) {
            return localeCode.replace(JAVA_LOCALE_DELIMITER,
                                      XML_LOCALE_DELIMITER);
        }
        // "default" is seven characters long, so it must be caught here, before the fixed-position
        // slicing below splits it.
        if (localeCode.equals("default")) {
            return localeCode;
        }
        // Assumes the language_country_variant layout, so "en_US_POSIX" becomes "en-US-POSIX"; a
        // string of length 6 fails at substring(6) only if it is shorter than that.
        StringBuilder sb = new StringBuilder(localeCode.substring(0, 2));
        sb.append(XML_LOCALE_DELIMITER).append(localeCode.substring(3, 5));
        sb.append(XML_LOCALE_DELIMITER).append(localeCode.substring(6));
        return sb.toString();
    }
}
