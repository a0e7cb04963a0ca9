/*
 * Checks LocalizedString against the TestMsgRsrc bundle. A key and its arguments are stored when
 * the object is built, and they become text only when getLocalizedMessage is given a locale. Other
 * tests cover equality and hashing after Java serialization, how many arguments each MsgKeyNArg
 * class accepts, and the static LocalizationHelper lookups. The argument-count test swaps
 * System.out and the I18nLogger level, which are shared across the JVM, and restores both in a
 * finally block.
 */
package com.raltarex.common.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.raltarex.common.i18n.impl.I18nLogLevel;
import com.raltarex.common.i18n.impl.I18nLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.junit.Test;

public class LocalizedStringTest {
    /**
     * Shared by every test here. GREETING is a two-argument key and QUOTED a one-argument key, so
     * each constructor call below must pass that many values.
     */
    static final BundleId BUNDLE = new BundleId("com.raltarex.common.i18n.TestMsgRsrc");
    static final MsgKey0Arg TITLE = new MsgKey0Arg("TITLE");
    static final MsgKey2Arg GREETING = new MsgKey2Arg("GREETING");
    static final MsgKey1Arg QUOTED = new MsgKey1Arg("QUOTED");

    @Test
    public void resolvesKeyInTheLocaleBundleAndFillsItsArguments() {
        LocalizedString greeting = new LocalizedString(BUNDLE, GREETING, "Ann", "Bob");

        assertEquals("Hello Ann and Bob", greeting.getLocalizedMessage(Locale.ENGLISH));
        // The fr_CA request yields the French text, so a regional locale resolves through its
        // language bundle.
        assertEquals("Bonjour Ann et Bob", greeting.getLocalizedMessage(Locale.CANADA_FRENCH));
        assertEquals("Titre", new LocalizedString(BUNDLE, TITLE).getLocalizedMessage(Locale.FRENCH));
        // QUOTED's stored text has a doubled apostrophe, visible escaped in I18nServletFilterTest;
        // filling in the argument collapses it to one, giving "It's x".
        assertEquals("It's x", new LocalizedString(BUNDLE, QUOTED, "x").getLocalizedMessage(Locale.FRENCH));
    }

    @Test
    public void keyWithAnEmptyValueFallsBackToTheKeyText() {
        // The test expects the key's own name back when its bundle value is empty.
        assertEquals("EMPTY", new LocalizedString(BUNDLE, new MsgKey0Arg("EMPTY")).getLocalizedMessage(Locale.ENGLISH));
    }

    @Test
    public void equalStringsStayEqualAndResolvableAfterSerialization() throws Exception {
        LocalizedString greeting = new LocalizedString(BUNDLE, GREETING, "Ann", "Bob");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(greeting);
        }
        LocalizedString copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (LocalizedString) in.readObject();
        }

        // Equality, hash code and lookup all survive the round trip, so the copy still holds the
        // bundle id, key and arguments it needs to resolve in French.
        assertEquals(greeting, copy);
        assertEquals(greeting.hashCode(), copy.hashCode());
        assertEquals("Bonjour Ann et Bob", copy.getLocalizedMessage(Locale.FRENCH));
        // Equality depends on argument order and on the bundle id, not only on the key name.
        assertNotEquals(greeting, new LocalizedString(BUNDLE, GREETING, "Bob", "Ann"));
        assertNotEquals(greeting, new LocalizedString(I18nRsrc.BUNDLE_ID, GREETING, "Ann", "Bob"));
    }

    @Test
    public void eachKeyTypeTakesItsOwnNumberOfArguments() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // DEBUG makes sure the argument-count message is not filtered out; the logger writes to
        // System.out, which is swapped for a buffer so the test can read it.
        I18nLogger.setI18nLogLevel(I18nLogLevel.DEBUG);
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            // Loads MsgKey0Arg through MsgKey12Arg by name and builds each with exactly n
            // arguments. An empty log after each one shows that a matching count is accepted
            // without any message.
            for (int n = 0; n <= 12; n++) {
                MsgKeyAbstract key = (MsgKeyAbstract) Class.forName("com.raltarex.common.i18n.MsgKey" + n + "Arg")
                        .getConstructor(String.class).newInstance("TWELVE");
                String[] params = new String[n];
                Arrays.fill(params, "p");
                new LocalizedString(BUNDLE, key, (Object[]) params);
                assertEquals(key.getClass().getName(), "", log.toString("UTF-8"));
            }
            // Twelve single-letter arguments come back as "abcdefghijkl" in order, so placeholders
            // 0 through 11 are all filled.
            assertEquals("abcdefghijkl", new LocalizedString(BUNDLE, new MsgKey12Arg("TWELVE"), "a", "b", "c", "d", "e", "f", "g",
                    "h", "i", "j", "k", "l").getLocalizedMessage(Locale.ENGLISH));
            assertEquals("", log.toString("UTF-8"));

            // GREETING takes two arguments; passing one is logged with the count that was given,
            // (1), and construction still completes without throwing.
            new LocalizedString(BUNDLE, GREETING, (Object[]) new String[] { "only one" });
            assertTrue(log.toString("UTF-8"), log.toString("UTF-8").contains("passed incorrect number of parameters (1)"));
        } finally {
            System.setOut(stdout);
            // INFO is the level I18nLogger starts with when no valid property is set, as
            // I18nLoggerTest shows, so later tests see the usual level.
            I18nLogger.setI18nLogLevel(I18nLogLevel.INFO);
        }
    }

    @Test
    public void helperLooksUpFormatsAndFindsKeysThroughTheParentBundle() {
        // The ResourceBundle returned here is accepted by the other helper overloads in place of a
        // bundle id and a locale.
        ResourceBundle french = LocalizationHelper.getBundle(BUNDLE, Locale.FRENCH);

        assertEquals("Titre", LocalizationHelper.getString(french, TITLE));
        assertEquals("Title", LocalizationHelper.getString(BUNDLE, TITLE, Locale.ENGLISH));
        assertEquals("Bonjour A et B", LocalizationHelper.getFormattedString(BUNDLE, GREETING, Locale.FRENCH, "A", "B"));
        assertEquals("It's y", LocalizationHelper.getFormattedString(french, QUOTED, "y"));
        // containsKey is expected to find QUOTED when asked through the French bundle.
        assertTrue(LocalizationHelper.containsKey(french, QUOTED));
        assertFalse(LocalizationHelper.containsKey(french, new MsgKey0Arg("NOT_THERE")));
        // An unknown key does not fail at construction; the MissingResourceException comes from
        // getLocalizedMessage and names the missing key.
        try {
            new LocalizedString(BUNDLE, new MsgKey0Arg("NOT_THERE")).getLocalizedMessage(Locale.FRENCH);
            fail("a key that no bundle holds resolves to nothing");
        } catch (MissingResourceException e) {
            assertEquals("NOT_THERE", e.getKey());
        }
    }
}
