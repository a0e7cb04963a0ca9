/*
 * Checks that each localized exception type formats its key and arguments in whichever locale is
 * asked, that wrapping keeps both the text and the cause, and that toString never throws. The
 * bundle and two-argument key come from LocalizedStringTest, whose French and English texts the
 * expected strings spell out.
 */
package com.raltarex.common.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class LocalizedExceptionsTest {
    private static final BundleId BUNDLE = LocalizedStringTest.BUNDLE;
    private static final MsgKey2Arg GREETING = LocalizedStringTest.GREETING;

    @Test
    public void everyExceptionGivesItsTextInTheLocaleAsked() {
        // The missing-resource variant takes two more strings after the message arguments. The
        // test expects them to stay out of the message.
        List<ILocalizedException> exceptions = Arrays.asList(
                new LocalizedException(BUNDLE, GREETING, "A", "B"),
                new LocalizedRuntimeException(BUNDLE, GREETING, "A", "B"),
                new LocalizedIllegalArgumentException(BUNDLE, GREETING, "A", "B"),
                new LocalizedIllegalStateException(BUNDLE, GREETING, "A", "B"),
                new LocalizedUnsupportedOperationException(BUNDLE, GREETING, "A", "B"),
                new LocalizedMissingResourceException(BUNDLE, GREETING, "A", "B", "SomeClass", "someKey"));

        for (ILocalizedException e : exceptions) {
            // The class name is passed as the assertion message, so a failure names the type that
            // broke.
            assertEquals(e.getClass().getName(), "Bonjour A et B", e.getLocalizedMessage(Locale.FRENCH));
            assertEquals(e.getClass().getName(), "Hello A and B", e.getLocalizedMessage(Locale.ENGLISH));
        }
    }

    @Test
    public void wrappingExceptionGivesTheWrappedText() {
        LocalizedException cause = new LocalizedException(BUNDLE, GREETING, "A", "B");

        // Wrapping keeps the very same instance as the cause (checked with assertSame) and reuses
        // its key and arguments for the text.
        LocalizedRuntimeException runtime = new LocalizedRuntimeException(cause);
        assertEquals("Bonjour A et B", runtime.getLocalizedMessage(Locale.FRENCH));
        assertSame(cause, runtime.getCause());
        assertEquals("Bonjour A et B", new LocalizedException(cause).getLocalizedMessage(Locale.FRENCH));
        assertEquals("Bonjour A et B", new LocalizedUnsupportedOperationException(cause).getLocalizedMessage(Locale.FRENCH));
        assertEquals("Bonjour A et B", new LocalizedString(cause).getLocalizedMessage(Locale.FRENCH));
    }

    @Test
    public void toStringNeverThrows() {
        // This key is absent from the bundle, so the message cannot be resolved.
        LocalizedException unresolvable = new LocalizedException(BUNDLE, new MsgKey0Arg("NOT_THERE"));

        // When resolution fails, toString falls back to the bare class name instead of throwing.
        assertEquals(LocalizedException.class.getName(), unresolvable.toString());
        // toString uses the default locale, so the test sets English and restores the saved
        // default in finally, keeping other tests unaffected.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
        try {
            assertEquals(LocalizedException.class.getName() + ": Hello A and B",
                    new LocalizedException(BUNDLE, GREETING, "A", "B").toString());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
