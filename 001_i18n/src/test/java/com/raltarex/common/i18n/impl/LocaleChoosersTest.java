/*
 * Checks the two locale choosers. Each is built from a default locale and a list of supported
 * locales, and chooses from a preferred list first and then from a requested list. Both fall back
 * to the default when nothing matches and when both lists are null.
 */
package com.raltarex.common.i18n.impl;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class LocaleChoosersTest {
    private static final Locale KOREAN = new Locale("ko");
    private static final List<Locale> NONE = Collections.emptyList();

    @Test
    public void bestChooserTakesPreferredThenRequestedThenDefault() {
        BestLocaleChooser chooser = new BestLocaleChooser(Locale.ENGLISH,
                Arrays.asList(Locale.GERMAN, Locale.FRENCH, Locale.SIMPLIFIED_CHINESE));

        assertEquals(Locale.FRENCH, chooser.getBestLocale(NONE, Arrays.asList(KOREAN, Locale.FRENCH)));
        // A preferred German wins over a requested French.
        assertEquals(Locale.GERMAN, chooser.getBestLocale(Arrays.asList(Locale.GERMAN), Arrays.asList(Locale.FRENCH)));
        // A bare "zh" request matches the supported zh_CN, so a language alone can select a
        // regional supported locale.
        assertEquals(Locale.SIMPLIFIED_CHINESE, chooser.getBestLocale(NONE, Arrays.asList(KOREAN, Locale.CHINESE)));
        assertEquals(Locale.ENGLISH, chooser.getBestLocale(NONE, Arrays.asList(KOREAN)));
        assertEquals(Locale.ENGLISH, chooser.getBestLocale(null, null));
    }

    @Test
    public void supportedChooserReturnsTheFirstRequestedLocaleThatIsSupported() {
        SupportedLocaleChooser chooser = new SupportedLocaleChooser(Locale.ENGLISH,
                Arrays.asList(Locale.ENGLISH, Locale.FRENCH, Locale.SIMPLIFIED_CHINESE));

        assertEquals(Locale.FRENCH, chooser.getBestLocale(NONE, Arrays.asList(KOREAN, Locale.FRENCH)));
        // A preferred fr_CA, which is not itself supported, resolves to the supported fr ahead of
        // the requested English.
        assertEquals(Locale.FRENCH, chooser.getBestLocale(Arrays.asList(Locale.CANADA_FRENCH), Arrays.asList(Locale.ENGLISH)));
        assertEquals(Locale.SIMPLIFIED_CHINESE, chooser.getBestLocale(NONE, Arrays.asList(Locale.CHINESE)));
        // Neither Korean nor German is supported, so English comes from the default.
        assertEquals(Locale.ENGLISH, chooser.getBestLocale(NONE, Arrays.asList(KOREAN, Locale.GERMAN)));
        assertEquals(Locale.ENGLISH, chooser.getBestLocale(null, null));
    }
}
