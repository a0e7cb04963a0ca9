/*
 * Holds the English strings of the locale-preference page as a ListResourceBundle whose keys are
 * typed zero-argument message keys. The raw key table is built at class load. It is then passed to
 * ResourceBundleHelper.mergeContentsArrays together with this class's name and class loader, and
 * the merged table is what the bundle serves. getContents hands out a copy of it on each call.
 * Other code reaches these strings through BUNDLE_ID and the key constants rather than through
 * literal key strings.
 */
package com.raltarex.common.i18n;

import java.util.ListResourceBundle;

/**
 * Root (English) strings of the locale-preference page.
 */
public class LocalePreferenceRsrc extends ListResourceBundle {
    /**
     * Base name of the bundle family, equal to this class's fully qualified name, so lookups by
     * this id find this class and its locale-suffixed siblings.
     */
    public static final BundleId BUNDLE_ID = new BundleId(LocalePreferenceRsrc.class.getName());

    /**
     * Each key takes no arguments, and its toString is the string used as the bundle key in the
     * table below. These constants must stay declared above that table, because static fields
     * initialize in textual order and the table calls toString on them.
     */
    public static final MsgKey0Arg LOCALE_PREF_ADD = new MsgKey0Arg("LOCALE_PREF_ADD");
    public static final MsgKey0Arg LOCALE_PREF_AVAILABLE_TITLE = new MsgKey0Arg("LOCALE_PREF_AVAILABLE_TITLE");
    public static final MsgKey0Arg LOCALE_PREF_CANCEL = new MsgKey0Arg("LOCALE_PREF_CANCEL");
    public static final MsgKey0Arg LOCALE_PREF_CHOSEN_TITLE = new MsgKey0Arg("LOCALE_PREF_CHOSEN_TITLE");
    public static final MsgKey0Arg LOCALE_PREF_CONFIRM_CANCEL = new MsgKey0Arg("LOCALE_PREF_CONFIRM_CANCEL");
    public static final MsgKey0Arg LOCALE_PREF_HEADER = new MsgKey0Arg("LOCALE_PREF_HEADER");
    public static final MsgKey0Arg LOCALE_PREF_LOAD_FAILURE = new MsgKey0Arg("LOCALE_PREF_LOAD_FAILURE");
    public static final MsgKey0Arg LOCALE_PREF_MOVE_DOWN = new MsgKey0Arg("LOCALE_PREF_MOVE_DOWN");
    public static final MsgKey0Arg LOCALE_PREF_MOVE_UP = new MsgKey0Arg("LOCALE_PREF_MOVE_UP");
    public static final MsgKey0Arg LOCALE_PREF_REMOVE = new MsgKey0Arg("LOCALE_PREF_REMOVE");
    public static final MsgKey0Arg LOCALE_PREF_SAVE_FAILURE = new MsgKey0Arg("LOCALE_PREF_SAVE_FAILURE");
    public static final MsgKey0Arg LOCALE_PREF_SELECT_LOCALE = new MsgKey0Arg("LOCALE_PREF_SELECT_LOCALE");
    public static final MsgKey0Arg LOCALE_PREF_SUBMIT = new MsgKey0Arg("LOCALE_PREF_SUBMIT");
    public static final MsgKey0Arg LOCALE_PREF_SUCCESS = new MsgKey0Arg("LOCALE_PREF_SUCCESS");
    public static final MsgKey0Arg LOCALE_PREF_TITLE = new MsgKey0Arg("LOCALE_PREF_TITLE");
    public static final MsgKey0Arg LOCALE_PREF_USER = new MsgKey0Arg("LOCALE_PREF_USER");

    /**
     * The English strings of LocalePreferenceRsrc_en, for locales without a table of their own.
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
     * Computed once, after PRIVATE_CONTENTS is set; placed below it because a static field
     * declared later would still be null here. The BUNDLE_LOCALE row names the locale of the
     * table, and the translation test reads it back to see which table answered.
     */
    private static final Object[][] CONTENTS = ResourceBundleHelper
            .mergeContentsArrays(PRIVATE_CONTENTS, LocalePreferenceRsrc.class
                    .getName(), LocalePreferenceRsrc.class.getClassLoader());

    @Override
    public Object[][] getContents() {
        // Only the outer array is copied, so a caller that replaces rows cannot change the shared
        // table, though the two-element rows themselves are still shared.
        return CONTENTS.clone();
    }
}
