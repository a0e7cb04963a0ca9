/*
 * Checks that I18nDateTimeUtil serves the patterns of I18nDateTimeRsrc for the bundle's own locale
 * and the JDK's DateFormat patterns for other locales, and that LocalizationHelper formats with
 * the JDK's short date. Patterns are compared through SimpleDateFormat.toPattern, and formatted
 * text is compared through one fixed Date.
 */
package com.raltarex.common.i18n;

import static org.junit.Assert.assertEquals;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class I18nDateTimeUtilTest {
    /**
     * Every formatting assertion builds both of its sides from this one instant, so the expected
     * text never has to be written out.
     */
    private static final Date DATE = new Date(1234567890000L);

    /**
     * Works only while the formats returned are SimpleDateFormat instances; any other DateFormat
     * fails the test with a ClassCastException.
     */
    private static String pattern(DateFormat format) {
        return ((SimpleDateFormat) format).toPattern();
    }

    @Test
    public void bundlePatternsServeTheBundleLocaleAndTheJdkServesOthers() {
        ResourceBundle bundle = LocalizationHelper.getBundle(I18nDateTimeRsrc.BUNDLE_ID, Locale.ENGLISH);

        // DateFormat.SHORT is 3 and FULL is 0, so these styles select the bundle keys DATE_3 and
        // TIME_0.
        assertEquals(bundle.getString("DATE_3"), pattern(I18nDateTimeUtil.getDateFormat(DateFormat.SHORT, Locale.ENGLISH)));
        assertEquals(bundle.getString("TIME_0"), pattern(I18nDateTimeUtil.getTimeFormat(DateFormat.FULL, Locale.ENGLISH)));
        assertEquals(new SimpleDateFormat(bundle.getString("DATE_TIME_5"), Locale.ENGLISH).format(DATE),
                I18nDateTimeUtil.formatDateTime(DATE, Locale.ENGLISH));
        assertEquals(new SimpleDateFormat(bundle.getString("DATE_3"), Locale.ENGLISH).format(DATE),
                I18nDateTimeUtil.formatDate(DATE, Locale.ENGLISH));

        // Locale.US shares the bundle's language yet is expected to get the JDK's patterns, so the
        // bundle is matched on the whole locale, not on the language alone.
        for (Locale other : new Locale[] { Locale.US, Locale.FRENCH }) {
            assertEquals(pattern(DateFormat.getDateInstance(DateFormat.SHORT, other)),
                    pattern(I18nDateTimeUtil.getDateFormat(DateFormat.SHORT, other)));
            assertEquals(pattern(DateFormat.getTimeInstance(DateFormat.FULL, other)),
                    pattern(I18nDateTimeUtil.getTimeFormat(DateFormat.FULL, other)));
            assertEquals(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, other).format(DATE),
                    I18nDateTimeUtil.formatDateTime(DATE, other));
        }
        // One style for date and time takes the bundle's combined pattern; two styles take the JDK's.
        assertEquals(bundle.getString("DATE_TIME_2"),
                pattern(I18nDateTimeUtil.getDateTimeFormat(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH)));
        // LONG date with SHORT time differs from every single-style key, so the JDK's combined
        // pattern is expected.
        assertEquals(pattern(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.ENGLISH)),
                pattern(I18nDateTimeUtil.getDateTimeFormat(DateFormat.LONG, DateFormat.SHORT, Locale.ENGLISH)));
    }

    @Test
    public void helperFormatsWithTheJdkShortDate() {
        // Even for German, the helper is expected to match DateFormat's own SHORT date and
        // SHORT/MEDIUM date-time output.
        assertEquals(DateFormat.getDateInstance(DateFormat.SHORT, Locale.GERMAN).format(DATE),
                LocalizationHelper.formatDate(DATE, Locale.GERMAN));
        assertEquals(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, Locale.ENGLISH).format(DATE),
                LocalizationHelper.formatDateTime(DATE, Locale.ENGLISH));
    }
}
