/*
 * Checks that a LocalizedIllegalArgumentException formats its message from a bundle in whatever
 * locale is asked, so one exception yields Swedish or English text. It also checks that the
 * constructor taking a Throwable first keeps it as the cause.
 */
package com.raltarex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.raltarex.common.i18n.LocalePreferenceRsrc;
import com.raltarex.common.i18n.LocalizationRsrc;

import java.util.Locale;

import org.junit.Test;

public class LocalizedIllegalArgumentExceptionTest {

    @Test
    public void messageIsResolvedInTheLocaleAskedAndTheCauseKept() {
        ILocalizedException e = new LocalizedIllegalArgumentException(LocalizationRsrc.BUNDLE_ID, LocalizationRsrc.INVALID_BUNDLE, "x.Y");

        // x.Y fills the single placeholder of INVALID_BUNDLE in the Swedish pattern.
        assertEquals("Resurspaketets namn, x.Y, är ogiltigt", e.getLocalizedMessage(new Locale("sv")));
        assertEquals("The resource bundle name, x.Y, is not valid", e.getLocalizedMessage(Locale.ENGLISH));

        IllegalStateException cause = new IllegalStateException();
        LocalizedIllegalArgumentException wrapping = new LocalizedIllegalArgumentException(cause, LocalePreferenceRsrc.BUNDLE_ID,
                LocalePreferenceRsrc.LOCALE_PREF_ADD);
        assertSame(cause, wrapping.getCause());
        assertEquals("Ajouter", wrapping.getLocalizedMessage(Locale.FRENCH));
    }
}
