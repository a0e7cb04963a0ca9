/*
 * Tests the fallback of LocalizedResourceResolver through a stub subclass that answers null for
 * every locale and records what it is asked, then checks LocalizedMapResolver against a map. The
 * expected order starts with the asked locale and continues through ever shorter forms of it.
 * After that come the default locale, Locale.ROOT and finally English, and no locale is asked
 * twice.
 */
package com.raltarex.common.i18n.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.raltarex.common.i18n.LocalizedResourceResolverException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class LocalizedResourceResolverTest {

    /** A resolver that knows nothing and records each locale it is asked. */
    private static final class AskedLocales extends LocalizedResourceResolver<String> {
        /**
         * Filled in call order, so each test can compare the whole fallback chain with one list
         * equality.
         */
        final List<Locale> m_asked = new ArrayList<Locale>();

        AskedLocales(Locale defaultLocale) {
            super(defaultLocale);
        }

        @Override
        protected String resolve(Locale locale) {
            m_asked.add(locale);
            return null;
        }
    }

    @Test
    public void fallbackRunsFromVariantToLanguageThenDefaultRootAndEnglish() throws Exception {
        AskedLocales resolver = new AskedLocales(Locale.FRENCH);
        try {
            resolver.getResource(new Locale("de", "DE", "EURO"));
            fail("nothing resolves");
        } catch (LocalizedResourceResolverNoDefaultFoundException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(AskedLocales.class.getName()));
            assertTrue(e.getMessage(), e.getMessage().contains("'fr'"));
        }
        // de_DE_EURO drops its variant, then its country, before the French default; root and
        // English are still tried, although resolve never succeeds.
        assertEquals(Arrays.asList(new Locale("de", "DE", "EURO"), Locale.GERMANY, Locale.GERMAN, Locale.FRENCH, Locale.ROOT,
                Locale.ENGLISH), resolver.m_asked);

        // A default already in the generic chain, or English as the default, is not asked twice.
        AskedLocales english = new AskedLocales(Locale.ENGLISH);
        try {
            english.getResource(Locale.UK);
            fail("nothing resolves");
        } catch (LocalizedResourceResolverException e) {
            // English appears once, although it is both the language of en_GB and the default, and
            // the closing English step is left out because English was already asked.
            assertEquals(Arrays.asList(Locale.UK, Locale.ENGLISH, Locale.ROOT), english.m_asked);
        }
    }

    @Test
    public void mapResolverFallsBackToTheDefaultOrElseEnglish() throws Exception {
        Map<Locale, String> names = new HashMap<Locale, String>();
        names.put(Locale.GERMAN, "Drucker");
        names.put(Locale.ENGLISH, "Printer");
        names.put(Locale.FRENCH, "Imprimante");

        LocalizedMapResolver<String> withDefault = new LocalizedMapResolver<String>(names, Locale.FRENCH);
        assertEquals("Drucker", withDefault.getResource(new Locale("de", "AT")));
        // Korean has no entry and no generic parent in the map, so the French default answers.
        assertEquals("Imprimante", withDefault.getResource(new Locale("ko")));
        // The static form, taking a locale and a resolver, gives the same answer as the instance
        // call.
        assertEquals("Drucker", LocalizedResourceResolver.getResource(new Locale("de", "AT"), withDefault));

        names.remove(Locale.FRENCH);
        LocalizedMapResolver<String> englishAsRoot = new LocalizedMapResolver<String>(names, Locale.ITALIAN);
        // With Italian as the default and French removed, ko, it and root all miss, so the last
        // step, English, gives Printer.
        assertEquals("Printer", englishAsRoot.getResource(new Locale("ko")));
    }
}
