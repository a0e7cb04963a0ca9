/*
 * Checks the shipped translations of both bundles against their root tables and resolves sample
 * messages in several locales through LocalizedString and LocalizationHelper. A translation passes
 * when it reports its own code in BUNDLE_LOCALE and has exactly the root's set of keys. It must
 * also keep, for each key, the same count of format elements as the root pattern.
 */
package com.raltarex.common.i18n;

import static org.junit.Assert.assertEquals;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class ShippedTranslationsTest {

    private static void assertTranslationsMatchTheRoot(BundleId bundleId, String... locales) {
        // The no-fallback control stops getBundle from trying the JVM default locale, so with
        // Locale.ROOT only the root table is loaded.
        ResourceBundle root = ResourceBundle.getBundle(bundleId.toString(), Locale.ROOT,
                ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT));
        for (String code : locales) {
            Locale locale = LocaleConvert.getLocaleFromCode(code);
            ResourceBundle bundle = LocalizationHelper.getBundle(bundleId, locale);
            assertEquals(code, bundle.getString("BUNDLE_LOCALE"));
            assertEquals(code, root.keySet(), bundle.keySet());
            for (String key : bundle.keySet()) {
                // MessageFormat.getFormats returns one entry per format element, so a translation
                // that drops or adds a placeholder such as {0} changes the length and fails.
                assertEquals(code + " " + key, new MessageFormat(root.getString(key)).getFormats().length,
                        new MessageFormat(bundle.getString(key)).getFormats().length);
            }
        }
    }

    @Test
    public void everyTranslationHoldsTheRootKeysWithTheirArguments() {
        assertTranslationsMatchTheRoot(LocalizationRsrc.BUNDLE_ID, "ja", "nl", "pt", "ru", "sv", "zh_CN", "zh_TW");
        assertTranslationsMatchTheRoot(LocalePreferenceRsrc.BUNDLE_ID, "da", "de", "en", "es", "fr", "it");
    }

    @Test
    public void messagesResolveInTheirLocale() {
        LocalizedString nullArgument = new LocalizedString(LocalizationRsrc.BUNDLE_ID, LocalizationRsrc.ERROR_NULL_ARGUMENT, "x");

        assertEquals("Argumentet x får inte vara null", nullArgument.getLocalizedMessage(new Locale("sv")));
        assertEquals("Argument x cannot be null", nullArgument.getLocalizedMessage(Locale.ENGLISH));
        // The expected text shows MessageFormat turning each doubled quote of the pattern into a
        // single one.
        assertEquals("Mapping conflict for locale code zz: 'a' vs 'b'", new LocalizedString(LocalizationRsrc.BUNDLE_ID,
                LocalizationRsrc.ERROR_LOCALE_MAPPING, "zz", "a", "b").getLocalizedMessage(Locale.ENGLISH));
        assertEquals("Ajouter", LocalizationHelper.getString(LocalePreferenceRsrc.BUNDLE_ID, LocalePreferenceRsrc.LOCALE_PREF_ADD,
                Locale.FRENCH));
    }

    @Test
    public void propertiesFileBesideTheBundleClassOverridesItsStrings() {
        // Both strings come from the same Italian lookup, one replaced by the properties file and
        // one not, so the override works per key instead of replacing the bundle.
        assertEquals("Utente collegato:", LocalizationHelper.getString(LocalePreferenceRsrc.BUNDLE_ID,
                LocalePreferenceRsrc.LOCALE_PREF_USER, Locale.ITALIAN));
        assertEquals("Aggiungi", LocalizationHelper.getString(LocalePreferenceRsrc.BUNDLE_ID, LocalePreferenceRsrc.LOCALE_PREF_ADD,
                Locale.ITALIAN));
    }
}
