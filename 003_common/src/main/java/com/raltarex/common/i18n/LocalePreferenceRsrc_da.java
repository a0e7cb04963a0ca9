/*
 * Supplies the Danish texts for the locale-preference screen as key/value rows, keyed by the
 * string form of the inherited LOCALE_PREF constants plus a literal BUNDLE_LOCALE row. At class
 * initialization the private table is passed, with this class's name and class loader, to
 * ResourceBundleHelper.mergeContentsArrays, and getContents hands out copies of that result.
 */
package com.raltarex.common.i18n;

public class LocalePreferenceRsrc_da extends LocalePreferenceRsrc {
    /**
     * Accented letters are written as separate literals joined with +; these are constant
     * expressions, so each value is still a single compile-time string, e.g. "Tilf" + "ø" + "j"
     * becomes one word.
     */
    private static final Object[][] PRIVATE_CONTENTS = {
            { "BUNDLE_LOCALE", "da" },
            { LOCALE_PREF_ADD.toString(),
                    "Tilf" + "ø" + "j" },
            { LOCALE_PREF_AVAILABLE_TITLE.toString(),
                    "Tilg" + "æ" + "ngelige sprog" },
            { LOCALE_PREF_CANCEL.toString(), "Luk" },
            { LOCALE_PREF_CHOSEN_TITLE.toString(),
                    "Sprog efter foretrukken r" + "æ" + "kkef"
                            + "ø" + "lge" },
            { LOCALE_PREF_CONFIRM_CANCEL.toString(),
                    "Er du sikker p" + "å" + ", at du vil annullere denne redigering? Alle "
                            + "æ" + "ndringer g" + "å"
                            + "r tabt." },
            { LOCALE_PREF_HEADER.toString(),
                "V" + "æ" + "lg dine foretrukne sprog (landestandarder) til visning af sider i Identity Manager"
                    + "-brugerprogrammet." },
            { LOCALE_PREF_LOAD_FAILURE.toString(),
                    "Fejl i IND" + "L" + "Æ" + "SNING af landestandarder" },
            { LOCALE_PREF_MOVE_DOWN.toString(), "Flyt ned" },
            { LOCALE_PREF_MOVE_UP.toString(), "Flyt op" },
            { LOCALE_PREF_REMOVE.toString(), "Fjern" },
            { LOCALE_PREF_SAVE_FAILURE.toString(),
                    "Fejl i lagring af landestandarder" },
            { LOCALE_PREF_SELECT_LOCALE.toString(),
                    "V" + "æ" + "lg en landestandard, der skal tilf" + "ø"
                            + "jes..." },
            { LOCALE_PREF_SUBMIT.toString(),
                    "Gem " + "æ" + "ndringer" },
            { LOCALE_PREF_SUCCESS.toString(), "Indstillinger for landestandard gemt" },
            { LOCALE_PREF_TITLE.toString(), "Rediger foretrukket sprog" },
            { LOCALE_PREF_USER.toString(), "Bruger:" },
    };

    /**
     * Must stay below PRIVATE_CONTENTS: static fields initialise in textual order, so placed
     * earlier it would receive null.
     */
    private static final Object[][] CONTENTS = ResourceBundleHelper
            .mergeContentsArrays(PRIVATE_CONTENTS, LocalePreferenceRsrc_da.class
                    .getName(), LocalePreferenceRsrc_da.class.getClassLoader());

    @Override
    public Object[][] getContents() {
        // The outer array is cloned so a caller replacing rows cannot change CONTENTS; the clone
        // is shallow, so the inner row arrays are shared.
        return CONTENTS.clone();
    }
}
