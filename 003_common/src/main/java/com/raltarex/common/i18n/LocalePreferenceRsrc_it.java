/*
 * Supplies the Italian texts for the locale-preference screen, keyed by the inherited LOCALE_PREF
 * constants and tagged with a BUNDLE_LOCALE row of "it". The rows go once through
 * ResourceBundleHelper.mergeContentsArrays with this class's name and loader while the class
 * initialises, and getContents returns a copy of the stored result.
 */
package com.raltarex.common.i18n;

public class LocalePreferenceRsrc_it extends LocalePreferenceRsrc {
    /**
     * Only MOVE_DOWN splits an accent into its own literal, "gi" + "ù"; the other values are plain
     * literals. LOAD_FAILURE writes the verb in capitals, matching the capitalised LOAD in the
     * English and Danish tables.
     */
    private static final Object[][] PRIVATE_CONTENTS = {
            { "BUNDLE_LOCALE", "it" },
            { LOCALE_PREF_ADD.toString(), "Aggiungi" },
            { LOCALE_PREF_AVAILABLE_TITLE.toString(),
                    "Lingue disponibili" },
            { LOCALE_PREF_CANCEL.toString(), "Chiudi" },
            { LOCALE_PREF_CHOSEN_TITLE.toString(),
                    "Lingue in ordine di preferenza" },
            { LOCALE_PREF_CONFIRM_CANCEL.toString(),
                    "Annullare il processo? Tutte le modifiche andranno perdute." },
            { LOCALE_PREF_HEADER.toString(),
                    "Selezionare le lingue preferite (impostazioni internazionali) per la visualizzazione delle pagine nell'applicazione utente di Identity Manager." },
            { LOCALE_PREF_LOAD_FAILURE.toString(),
                    "Impossibile CARICARE le preferenze delle impostazioni internazionali" },
            { LOCALE_PREF_MOVE_DOWN.toString(), "Sposta gi" + "ù" },
            { LOCALE_PREF_MOVE_UP.toString(), "Sposta su" },
            { LOCALE_PREF_REMOVE.toString(), "Rimuovi" },
            { LOCALE_PREF_SAVE_FAILURE.toString(),
                    "Impossibile salvare le preferenze delle impostazioni internazionali" },
            { LOCALE_PREF_SELECT_LOCALE.toString(),
                    "Selezionare le impostazioni internazionali da aggiungere..." },
            { LOCALE_PREF_SUBMIT.toString(), "Salva modifiche" },
            { LOCALE_PREF_SUCCESS.toString(),
                    "Preferenze impostazioni internazionali salvate" },
            { LOCALE_PREF_TITLE.toString(), "Modifica lingua preferita" },
            { LOCALE_PREF_USER.toString(), "Utente:" }, };

    /**
     * Relies on PRIVATE_CONTENTS being declared first, since static initializers run top to
     * bottom.
     */
    private static final Object[][] CONTENTS = ResourceBundleHelper
            .mergeContentsArrays(PRIVATE_CONTENTS, LocalePreferenceRsrc_it.class
                    .getName(), LocalePreferenceRsrc_it.class.getClassLoader());

    @Override
    public Object[][] getContents() {
        // Callers get a new outer array each time, yet the rows inside are shared with CONTENTS.
        return CONTENTS.clone();
    }
}
