/*
 * Pins how LocaleConvert parses codes, rewrites Chinese locales and builds RFC 3066 codes. It also
 * pins how LocaleHelper splits the preferred-locale field and how LocalizationHelper validates
 * locale strings. Each test states which inputs yield null, which yield ROOT and which throw.
 */
package com.raltarex.common.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

public class LocaleConvertTest {

    @Test
    public void codesInJavaAndTagFormResolveAndNonsenseDoesNot() {
        // Underscore and dash separators are both accepted and give the same locale.
        assertEquals(Locale.US, LocaleConvert.getLocaleFromCode("en_US"));
        assertEquals(Locale.US, LocaleConvert.getLocaleFromCode("en-US"));
        assertEquals(new Locale("en", "US", "POSIX"), LocaleConvert.getLocaleFromCode("en_US_POSIX"));
        // A script-only Chinese tag is expected to keep its Hant script and gain the TW region.
        Locale hant = LocaleConvert.getLocaleFromCode("zh-Hant");
        assertEquals("zh-Hant-TW", hant.toLanguageTag());
        // Empty input gives the root locale, malformed input gives null, and null gives null
        // rather than an exception.
        assertEquals(Locale.ROOT, LocaleConvert.getLocaleFromCode(""));
        assertNull(LocaleConvert.getLocaleFromCode("x1!"));
        assertNull(LocaleConvert.getLocaleFromCode(null));
    }

    @Test
    public void chineseIsOverriddenToSimplifiedOrTraditional() {
        // Chinese without a region becomes zh_CN. HK and MN map to zh_TW and SG maps to zh_CN,
        // while non-Chinese locales pass through unchanged.
        assertEquals(Locale.SIMPLIFIED_CHINESE, LocaleConvert.overrideLocales(Locale.CHINESE));
        assertEquals(Locale.TRADITIONAL_CHINESE, LocaleConvert.overrideLocales(new Locale("zh", "HK")));
        assertEquals(Locale.TRADITIONAL_CHINESE, LocaleConvert.overrideLocales(new Locale("zh", "MN")));
        assertEquals(Locale.SIMPLIFIED_CHINESE, LocaleConvert.overrideLocales(new Locale("zh", "SG")));
        // The Hans script survives the override, which adds the CN region.
        assertEquals("zh-Hans-CN", LocaleConvert.overrideLocales(Locale.forLanguageTag("zh-Hans")).toLanguageTag());
        assertEquals(Locale.CANADA_FRENCH, LocaleConvert.overrideLocales(Locale.CANADA_FRENCH));
        // getLocaleFromCode applies the override too, so a bare "zh" comes back as zh_CN.
        assertEquals(Locale.SIMPLIFIED_CHINESE, LocaleConvert.getLocaleFromCode("zh"));
    }

    @Test
    public void rfc3066CodesJoinThePartsWithDashes() {
        assertEquals("en-US", LocaleConvert.getRFC3066CodeForLocale(Locale.US));
        assertEquals("en-US-POSIX", LocaleConvert.getRFC3066CodeForLocale(new Locale("en", "US", "POSIX")));
        // zh_HK yields zh-TW, so the Chinese override runs before the code is built. A one-letter
        // code gives null.
        assertEquals("zh-TW", LocaleConvert.getRFC3066CodeForJavaLocaleCode("zh_HK"));
        assertEquals("de", LocaleConvert.getRFC3066CodeForJavaLocaleCode("de"));
        assertNull(LocaleConvert.getRFC3066CodeForJavaLocaleCode("d"));
        // The root locale has empty parts, and building its code throws instead of returning null.
        try {
            LocaleConvert.getRFC3066CodeForLocale(Locale.ROOT);
            fail("the root locale has no RFC 3066 code");
        } catch (IllegalArgumentException e) {
            // expected
        }
    }

    @Test
    public void preferredLocaleFieldKeepsOrderAndSkipsWhatDoesNotParse() {
        // Entries are split on '|' and keep their order. Empty and unparsable entries are dropped,
        // and "zh" is rewritten to zh_CN by the override.
        assertEquals(Arrays.asList(Locale.FRENCH, Locale.GERMANY), LocaleHelper.parsePreferredLocaleField("fr|de_DE"));
        assertEquals(Arrays.asList(Locale.FRENCH, Locale.SIMPLIFIED_CHINESE), LocaleHelper.parsePreferredLocaleField("fr||x1!|zh"));
    }

    @SuppressWarnings("deprecation")
    @Test
    public void localeStringsAreValidatedInEitherDelimiterForm() {
        // Both the underscore form and a dash tag pass without naming a delimiter;
        // XML_LOCALE_DELIMITER selects the dash form explicitly.
        assertTrue(LocalizationHelper.validateLocaleString("en_US"));
        assertTrue(LocalizationHelper.validateLocaleString("zh-Hant-TW"));
        assertTrue(LocalizationHelper.validateLocaleString("en-US", LocalizationHelper.XML_LOCALE_DELIMITER));
        // A well-formed but unknown locale is rejected, so validation checks more than syntax.
        assertFalse(LocalizationHelper.validateLocaleString("xx_YY"));
        assertFalse(LocalizationHelper.validateLocaleString("1a"));
        // Null throws IllegalArgumentException, unlike malformed strings, which just return false.
        try {
            LocalizationHelper.validateLocaleString(null);
            fail("a null code is refused");
        } catch (IllegalArgumentException e) {
            // expected
        }
    }
}
