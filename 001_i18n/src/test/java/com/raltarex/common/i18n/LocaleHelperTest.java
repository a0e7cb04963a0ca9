/*
 * Checks that LocaleHelper.getDisplayName takes names from the LocaleRsrc bundle of the display
 * locale when one matches, and falls back otherwise. Also checks what FixedLocaleConfigurationImpl
 * reports for a supported default and that it refuses an unsupported or null one.
 */
package com.raltarex.common.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Locale;

import org.junit.Test;

public class LocaleHelperTest {
    private static final Locale DANISH = new Locale("da");

    @Test
    public void danishNamesComeFromTheBundleAndOthersFromTheJdk() {
        // Keys are the upper-case language code, or language and region for Chinese, so these look
        // up DE and ZH_TW in LocaleRsrc_da.
        assertEquals("Tysk", LocaleHelper.getDisplayName(Locale.GERMAN, DANISH));
        assertEquals("Kinesisk (traditionelt)", LocaleHelper.getDisplayName(Locale.TRADITIONAL_CHINESE, DANISH));
        // A Danish locale with a region still reaches the da bundle. Hebrew resolves whichever
        // code (IW or HE) the JDK gives it.
        assertEquals("Hebraisk", LocaleHelper.getDisplayName(LocaleHelper.HEBREW, new Locale("da", "DK")));
        // Portuguese is absent from the Danish bundle, and the expected result is the bare code
        // rather than a JDK name.
        assertEquals("pt", LocaleHelper.getDisplayName(LocaleHelper.PORTUGUESE, DANISH));
        assertEquals(Locale.GERMAN.getDisplayName(Locale.FRENCH), LocaleHelper.getDisplayName(Locale.GERMAN, Locale.FRENCH));
    }

    @Test
    public void fixedConfigurationServesItsLocalesAndRefusesAnUnsupportedDefault() {
        // French must be among the supported locales, or this constructor throws, as the loop
        // below shows.
        SystemLocaleConfiguration config = new FixedLocaleConfigurationImpl(Locale.FRENCH);

        assertEquals(Locale.FRENCH, config.getApplicationDefaultLocale());
        assertEquals("Tysk", config.getDisplayNameForLocale(Locale.GERMAN, DANISH));
        // Any group name is expected to yield the full supported set; zh_TW is in it and en_US is
        // not.
        assertTrue(config.getComponentGroupSupportedLocales("any").contains(Locale.TRADITIONAL_CHINESE));
        assertFalse(config.getApplicationSupportedLocales().contains(Locale.US));
        for (Locale unsupported : new Locale[] { Locale.US, null }) {
            try {
                new FixedLocaleConfigurationImpl(unsupported);
                fail(unsupported + " is no supported default");
            } catch (IllegalArgumentException e) {
                // expected
            }
        }
    }
}
