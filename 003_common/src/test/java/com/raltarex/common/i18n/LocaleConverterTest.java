/*
 * Checks LocaleConverter in both directions: underscore- or dash-separated codes in any case
 * become Locale objects, and locales or Java codes become dash-separated RFC 3066 tags.
 */
package com.raltarex.common.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Locale;

import org.junit.Test;

public class LocaleConverterTest {

    @Test
    public void codesConvertToLocalesWithNormalizedCase() {
        assertEquals(Locale.US, LocaleConverter.getLocaleFromCode("en_us"));
        assertEquals(Locale.GERMAN, LocaleConverter.getLocaleFromCode("DE"));
        assertEquals(new Locale("en", "US", "POSIX"), LocaleConverter.getLocaleFromCode("en-US-POSIX"));
        // Empty, null, a language name and an unknown language-country pair must each raise
        // IllegalArgumentException instead of yielding a locale.
        for (String invalid : new String[] { "", null, "english", "xx_YY" }) {
            try {
                LocaleConverter.getLocaleFromCode(invalid);
                fail(invalid + " is no locale code");
            } catch (IllegalArgumentException e) {
                // expected
            }
        }
    }

    @Test
    public void rfc3066CodesUseDashesAndKeepDefault() {
        assertEquals("en-US-POSIX", LocaleConverter.getRFC3066CodeForLocale(new Locale("en", "US", "POSIX")));
        assertEquals("en-US", LocaleConverter.getRFC3066CodeForJavaLocaleCode("en_US"));
        assertEquals("en-US-POSIX", LocaleConverter.getRFC3066CodeForJavaLocaleCode("en_US_POSIX"));
        // The literal default is passed through unchanged rather than rejected.
        assertEquals("default", LocaleConverter.getRFC3066CodeForJavaLocaleCode("default"));
        try {
            // Locale.ROOT has an empty language, so there is nothing to build a tag from.
            LocaleConverter.getRFC3066CodeForLocale(Locale.ROOT);
            fail("the root locale has no RFC 3066 code");
        } catch (IllegalArgumentException e) {
            // expected
        }
    }
}
