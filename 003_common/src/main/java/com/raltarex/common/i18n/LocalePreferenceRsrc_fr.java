/*
 * Supplies the French texts for the locale-preference screen: one row per LOCALE_PREF key
 * inherited from LocalePreferenceRsrc, plus BUNDLE_LOCALE set to "fr". During class initialization
 * the table is handed with this class's name and class loader to
 * ResourceBundleHelper.mergeContentsArrays, and getContents gives each caller its own copy of the
 * outer array.
 */
package com.raltarex.common.i18n;

public class LocalePreferenceRsrc_fr extends LocalePreferenceRsrc {
    /**
     * Nearly every accented letter is split into its own literal, e.g. "Pr" + "é" + "f" + "é" +
     * "rence"; since all parts are constants the compiler folds each value into one string. The
     * space before the question mark in CONFIRM_CANCEL and before the colon in USER is part of the
     * text. LOAD_FAILURE and SAVE_FAILURE differ only in their final participle, so check both
     * when editing one.
     */
    private static final Object[][] PRIVATE_CONTENTS = {
            { "BUNDLE_LOCALE", "fr" },
            { LOCALE_PREF_ADD.toString(), "Ajouter" },
            { LOCALE_PREF_AVAILABLE_TITLE.toString(), "Langues disponibles" },
            { LOCALE_PREF_CANCEL.toString(), "Fermer" },
            { LOCALE_PREF_CHOSEN_TITLE.toString(),
                    "Langues par ordre de pr" + "é" + "f"
                            + "é" + "rence" },
            { LOCALE_PREF_CONFIRM_CANCEL.toString(),
                    "" + "Ê" + "tes-vous s" + "û"
                            + "r de vouloir annuler cette "
                            + "é" + "dition ? Toutes les modifications seront perdues." },
            { LOCALE_PREF_HEADER.toString(),
                    "" + "S" + "é" + "lectionnez vos pr"
                            + "é" + "f" + "é"
                            + "rences de langue (param"
                            + "è" + "tres locaux) pour l'affichage des pages dans l'application utilisateur Identity Manager." },
            { LOCALE_PREF_LOAD_FAILURE.toString(),
                    "Les pr" + "é" + "f"
                            + "é" + "rences du param" + "è"
                            + "tre local n'ont pas pu " + "ê"
                            + "tre charg" + "é" + "es." },
            { LOCALE_PREF_MOVE_DOWN.toString(), "Vers le bas" },
            { LOCALE_PREF_MOVE_UP.toString(),
                    "Vers le haut" },
            { LOCALE_PREF_REMOVE.toString(), "Supprimer" },
            { LOCALE_PREF_SAVE_FAILURE.toString(),
                    "Les pr" + "é" + "f"
                            + "é" + "rences du param" + "è"
                            + "tre local n'ont pas pu " + "ê"
                            + "tre enregistr" + "é"
                            + "es." },
            { LOCALE_PREF_SELECT_LOCALE.toString(),
                    "" + "S" + "é" + "lectionnez un param"
                            + "è" + "tre local " + "à"
                            + " ajouter..." },
            { LOCALE_PREF_SUBMIT.toString(), "Enregistrer les modifications" }, 
            { LOCALE_PREF_SUCCESS.toString(),
                    "Pr" + "é" + "f"
                            + "é" + "rences du param" + "è"
                            + "tre local enregistr" + "é"
                            + "es" },
            { LOCALE_PREF_TITLE.toString(),
                    "" + "É" + "diter la langue pr"
                            + "é" + "f" + "é"
                            + "r" + "é" + "e" },
            { LOCALE_PREF_USER.toString(), "Utilisateur :" }, };

    /**
     * Placed after PRIVATE_CONTENTS because static fields initialise in textual order; reversed,
     * the merge would receive null.
     */
    private static final Object[][] CONTENTS = ResourceBundleHelper
            .mergeContentsArrays(PRIVATE_CONTENTS, LocalePreferenceRsrc_fr.class
                    .getName(), LocalePreferenceRsrc_fr.class.getClassLoader());

    @Override
    public Object[][] getContents() {
        // The shallow clone protects the outer array only; rows inside it are shared with
        // CONTENTS.
        return CONTENTS.clone();
    }
}
