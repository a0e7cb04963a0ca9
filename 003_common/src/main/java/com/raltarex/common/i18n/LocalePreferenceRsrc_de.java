/*
 * Supplies the German texts for the locale-preference screen, one row per inherited LOCALE_PREF
 * key plus a BUNDLE_LOCALE row set to "de". The table is combined once, during class
 * initialization, through ResourceBundleHelper.mergeContentsArrays using this class's name and
 * loader, and every getContents call returns a fresh copy of the combined array.
 */
package com.raltarex.common.i18n;

public class LocalePreferenceRsrc_de extends LocalePreferenceRsrc {
    /**
     * Umlauts and the sharp s sit in their own literals, as in "Schlie" + "ß" + "en"; the compiler
     * joins constant concatenations, so no runtime string building happens. Keys must match the
     * other language tables exactly, or lookups for this locale find no row.
     */
    private static final Object[][] PRIVATE_CONTENTS = {
            { "BUNDLE_LOCALE", "de" },
            { LOCALE_PREF_ADD.toString(), "Hinzuf" + "ü" + "gen" },
            { LOCALE_PREF_AVAILABLE_TITLE.toString(),
                    "Verf" + "ü" + "gbare Sprachen" },
            { LOCALE_PREF_CANCEL.toString(), "Schlie" + "ß" + "en" },
            { LOCALE_PREF_CHOSEN_TITLE.toString(),
                    "Sprachen in der bevorzugten Reihenfolge" },
            { LOCALE_PREF_CONFIRM_CANCEL.toString(),
                    "Sind Sie sicher, dass Sie diesen Bearbeitungsvorgang abbrechen m"
                            + "ö" + "chten? Alle " + "Ä"
                            + "nderungen gehen dadurch verloren." },
            { LOCALE_PREF_HEADER.toString(),
                "W" + "ä" + "hlen Sie Ihre bevorzugten Sprachen (Gebietsschemata) zum Anzeigen von Seiten in der Identity Manager"
                    + "-Benutzeranwendung aus." },
            { LOCALE_PREF_LOAD_FAILURE.toString(),
                    "Fehler beim Laden des bevorzugten Gebietsschemas" },
            { LOCALE_PREF_MOVE_DOWN.toString(), "Nach unten" },
            { LOCALE_PREF_MOVE_UP.toString(), "Nach oben" },
            { LOCALE_PREF_REMOVE.toString(), "Entfernen" },
            { LOCALE_PREF_SAVE_FAILURE.toString(),
                    "Fehler beim Speichern des bevorzugten Gebietsschemas" },
            { LOCALE_PREF_SELECT_LOCALE.toString(),
                    "W" + "ä" + "hlen Sie ein Gebietsschema zum Hinzuf"
                            + "ü" + "gen..." },
            { LOCALE_PREF_SUBMIT.toString(),
                    "" + "Ä" + "nderungen speichern" },
            { LOCALE_PREF_SUCCESS.toString(),
                    "Bevorzugtes Gebietsschema wurde gespeichert" },
            { LOCALE_PREF_TITLE.toString(),
                    "Bevorzugte Sprache " + "ä" + "ndern" },
            { LOCALE_PREF_USER.toString(), "Benutzer:" }, };

    /**
     * Depends on PRIVATE_CONTENTS already being set, which holds only because it is declared
     * above.
     */
    private static final Object[][] CONTENTS = ResourceBundleHelper
            .mergeContentsArrays(PRIVATE_CONTENTS, LocalePreferenceRsrc_de.class
                    .getName(), LocalePreferenceRsrc_de.class.getClassLoader());

    @Override
    public Object[][] getContents() {
        // Each call copies the outer array, so callers may reorder or replace rows freely; the row
        // arrays inside are still the same objects.
        return CONTENTS.clone();
    }

}
