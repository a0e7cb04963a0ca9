package com.raltarex.common.i18n;

import java.util.ListResourceBundle;

/**
 * Root (English) date and time patterns read by {@link I18nDateTimeUtil}. DATE_n and TIME_n hold
 * the pattern of DateFormat style n (FULL 0, LONG 1, MEDIUM 2, SHORT 3), DATE_TIME_n the combined
 * pattern of date style n, and DATE_TIME_5 the short date with the medium time.
 */
public class I18nDateTimeRsrc extends ListResourceBundle {
    public static final BundleId BUNDLE_ID = new BundleId(I18nDateTimeRsrc.class.getName());

    /**
     * The test expects English to get exactly these patterns, while other locales, en_US included,
     * get the JDK's own.
     */
    private static final Object[][] PRIVATE_CONTENTS = {
            { "BUNDLE_LOCALE", "en" },
            { "DATE_0", "EEEE, MMMM d, yyyy" },
            { "DATE_1", "MMMM d, yyyy" },
            { "DATE_2", "MMM d, yyyy" },
            { "DATE_3", "M/d/yy" },
            { "TIME_0", "h:mm:ss a z" },
            { "TIME_1", "h:mm:ss a z" },
            { "TIME_2", "h:mm:ss a" },
            { "TIME_3", "h:mm a" },
            { "DATE_TIME_0", "EEEE, MMMM d, yyyy h:mm:ss a z" },
            { "DATE_TIME_1", "MMMM d, yyyy h:mm:ss a z" },
            { "DATE_TIME_2", "MMM d, yyyy h:mm:ss a" },
            { "DATE_TIME_3", "M/d/yy h:mm a" },
            { "DATE_TIME_5", "M/d/yy h:mm:ss a" }, };

    /**
     * Built once when the class loads, from these entries and whatever ResourceBundleHelper merges
     * for this class name and loader.
     */
    private static final Object[][] CONTENTS = ResourceBundleHelper
            .mergeContentsArrays(PRIVATE_CONTENTS, I18nDateTimeRsrc.class
                    .getName(), I18nDateTimeRsrc.class.getClassLoader());

    @Override
    public Object[][] getContents() {
        // The clone is shallow: callers cannot replace rows of the shared array, but the rows
        // themselves are still shared.
        return CONTENTS.clone();
    }
}
