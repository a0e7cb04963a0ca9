/*
 * Supplies the English texts for the locale-preference screen, covering the same sixteen
 * LOCALE_PREF keys as the other language tables here plus a BUNDLE_LOCALE row. The private rows
 * are run through ResourceBundleHelper.mergeContentsArrays once, when the class loads, and
 * getContents returns a copy of that array.
 */
package com.raltarex.common.i18n;

public class LocalePreferenceRsrc_en extends LocalePreferenceRsrc {
    /**
     * Keys come from toString of the inherited constants, so renaming a constant changes the key
     * every language table uses; the CANCEL key is shown as "Close".
     */
    private static final Object[][] PRIVATE_CONTENTS = {
            { "BUNDLE_LOCALE", "en" },
            { LOCALE_PREF_ADD.toString(), "Add" },
            { LOCALE_PREF_AVAILABLE_TITLE.toString(), "Available Languages" },
            { LOCALE_PREF_CANCEL.toString(), "Close" },
            { LOCALE_PREF_CHOSEN_TITLE.toString(),
                    "Languages in order of preference" },
            { LOCALE_PREF_CONFIRM_CANCEL.toString(),
                    "Are you sure you want to cancel this edit? All changes will be lost." },
            { LOCALE_PREF_HEADER.toString(),
                    "Select your preferred languages (locales) for displaying pages in the Identity Manager User Application." },
            { LOCALE_PREF_LOAD_FAILURE.toString(),
                    "Locale Preferences LOAD Failed" },
            { LOCALE_PREF_MOVE_DOWN.toString(), "Move Down" },
            { LOCALE_PREF_MOVE_UP.toString(), "Move Up" },
            { LOCALE_PREF_REMOVE.toString(), "Remove" },
            { LOCALE_PREF_SAVE_FAILURE.toString(),
                    "Locale Preferences Save Failed" },
            { LOCALE_PREF_SELECT_LOCALE.toString(),
                    "Select a locale to add..." },
            { LOCALE_PREF_SUBMIT.toString(), "Save Changes" },
            { LOCALE_PREF_SUCCESS.toString(), "Locale Preferences Saved" },
            { LOCALE_PREF_TITLE.toString(), "Edit Preferred Language" },
            { LOCALE_PREF_USER.toString(), "User:" }, };

    /**
     * Declared after PRIVATE_CONTENTS on purpose, because static initializers run top to bottom.
     */
    private static final Object[][] CONTENTS = ResourceBundleHelper
            .mergeContentsArrays(PRIVATE_CONTENTS, LocalePreferenceRsrc_en.class
                    .getName(), LocalePreferenceRsrc_en.class.getClassLoader());

    @Override
    public Object[][] getContents() {
        // A shallow copy: the outer array is new, the rows are shared.
        return CONTENTS.clone();
    }
}
