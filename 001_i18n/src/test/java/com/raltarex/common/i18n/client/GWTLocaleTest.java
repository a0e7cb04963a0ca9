/*
 * Checks the client locale types. GWTLocale and LocaleBean parse codes separated by "_" or "-"
 * into language, script, region and variant. LocaleUtils.overrideLocales maps Chinese locales onto
 * zh_CN or zh_TW. Each part class checks its code against a known list, normalizes case and gives
 * an English name. One test sets the JVM default locale to Turkish and restores it in finally.
 */
package com.raltarex.common.i18n.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

import org.junit.Test;

public class GWTLocaleTest {

    @Test
    public void codesParseIntoTheirPartsAndChineseIsOverridden() {
        assertEquals("en_US", GWTLocale.fromString("en_US").toString());
        // "zh-Hant", with a hyphen and no region, gains TW, and bare "zh" gains CN, so fromString
        // applies the Chinese override as it parses.
        assertEquals("zh_Hant_TW", GWTLocale.fromString("zh-Hant").toString());
        assertEquals("zh_CN", GWTLocale.fromString("zh").toString());

        LocaleBean bean = LocaleBean.fromString("zh_Hans_CN");
        assertEquals("Hans", bean.getScript().getScriptCode());
        // LocaleBean prints in the java.util.Locale style, language_region_#script, unlike
        // GWTLocale's language_script_region.
        assertEquals("zh_CN_#Hans", bean.toString());
        // The variant is found after a region whether or not a script comes before it.
        assertEquals("POSIX", LocaleBean.fromString("en-US-POSIX").getVariant().getVariantCode());
        assertEquals("POSIX", LocaleBean.fromString("zh_Hans_CN_POSIX").getVariant().getVariantCode());
        assertEquals("", LocaleBean.fromString("").toString());
    }

    @Test
    public void chineseIsOverriddenToChinaOrTaiwan() {
        // Hong Kong and Mongolia map to Taiwan and Singapore to China; a Hans script with no
        // region gains CN; a non-Chinese locale passes unchanged.
        assertEquals("zh_TW", LocaleUtils.overrideLocales(new GWTLocale("zh", "HK")).toString());
        assertEquals("zh_TW", LocaleUtils.overrideLocales(new GWTLocale("zh", "MN")).toString());
        assertEquals("zh_CN", LocaleUtils.overrideLocales(new GWTLocale("zh", "SG")).toString());
        assertEquals("zh_Hans_CN", LocaleUtils.overrideLocales(new GWTLocale("zh", "Hans", "", "")).toString());
        assertEquals("fr_CA", LocaleUtils.overrideLocales(new GWTLocale("fr", "CA")).toString());
    }

    @Test
    public void unknownCodesAreRejected() {
        // Three-letter languages such as "ewe" and "gsw" are accepted; an unknown language "qq",
        // an unknown region "QQ" and a leading digit are not.
        assertTrue(LocaleUtils.validateLocaleString("pt-BR"));
        assertTrue(LocaleUtils.validateLocaleString("ewe"));
        assertTrue(LocaleUtils.validateLocaleString("gsw_CH"));
        assertFalse(LocaleUtils.validateLocaleString("qq_BR"));
        assertFalse(LocaleUtils.validateLocaleString("pt_QQ"));
        assertFalse(LocaleUtils.validateLocaleString("1pt"));
        // Each call is expected to throw IllegalArgumentException, including a null string passed
        // to fromString.
        Runnable[] rejected = {
            () -> new LocaleLanguage("qq"),
            () -> new LocaleRegion("QQ"),
            () -> new LocaleScript("Qqqq"),
            () -> new LocaleVariant("a b"),
            () -> GWTLocale.fromString(null),
        };
        // fail raises an AssertionError, which the IllegalArgumentException catch does not
        // swallow, so a call that does not throw still fails the test.
        for (Runnable r : rejected) {
            try {
                r.run();
                fail("an unknown code is rejected");
            } catch (IllegalArgumentException e) {
                // expected
            }
        }
    }

    @Test
    public void partsKnowTheirNamesAndNormalizeCase() {
        // Upper-case input is lowered, and the name comes back in English.
        LocaleLanguage german = new LocaleLanguage("DE");
        assertEquals("de", german.getLanguageCode());
        assertEquals("German", german.getLanguageName());
        // Parts compare by code, so a region parsed from lower case equals the constant.
        assertEquals(new LocaleRegion("br"), LocaleRegion.BRAZIL);
        assertEquals(LocaleLanguage.GERMAN, german);
    }

    @Test
    public void codesKeepTheirCaseRulesUnderATurkishDefaultLocale() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("tr"));
        try {
            assertEquals("Italy", new LocaleRegion("it").getRegionName());
            assertEquals("Ethi", new LocaleScript("ETHI").getScriptCode());
            assertEquals("Ital", new LocaleScript("ital").getScriptCode());
        } finally {
            // The default locale is shared across the JVM, so it is restored even when an
            // assertion fails.
            Locale.setDefault(saved);
        }
    }

    @Test
    public void gwtMessageKeyKeepsItsNameAcrossSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // After the round trip, toString still returns the key name.
            out.writeObject(new GwtMsgKey12Arg("TWELVE"));
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals("TWELVE", in.readObject().toString());
        }
    }
}
