/*
 * Supplies the Spanish texts for the locale-preference screen, with the same keys as the other
 * tables and BUNDLE_LOCALE set to "es". The rows are merged once at class load by
 * ResourceBundleHelper.mergeContentsArrays, given this class's name and class loader, and the
 * result is kept in CONTENTS for getContents to copy.
 */
package com.raltarex.common.i18n;

public class LocalePreferenceRsrc_es extends LocalePreferenceRsrc {
    /**
     * Most accents are written inline, but a few sit in split literals such as "A" + "ñ" + "adir"
     * and the opening "¿" of CONFIRM_CANCEL; either form compiles to one constant string.
     */
    private static final Object[][] PRIVATE_CONTENTS = {
            { "BUNDLE_LOCALE", "es" },
            { LOCALE_PREF_ADD.toString(), "A" + "ñ"
                    + "adir" },
            { LOCALE_PREF_AVAILABLE_TITLE.toString(),
                    "Idiomas disponibles" },
            { LOCALE_PREF_CANCEL.toString(), "Cerrar" },
            { LOCALE_PREF_CHOSEN_TITLE.toString(),
                    "Idiomas en orden de preferencia" },
            { LOCALE_PREF_CONFIRM_CANCEL.toString(),
                    "" + "¿"
                            + "Seguro que desea cancelar la edición? Se perderán todos los cambios." },
            { LOCALE_PREF_HEADER.toString(),
                    "" + "Seleccione los idiomas preferidos (configuraciones regionales) para mostrar las páginas en la aplicación del usuario del Gestor de identidades." },
            { LOCALE_PREF_LOAD_FAILURE.toString(),
                    "Error al cargar las preferencias de configuración regional" },
            { LOCALE_PREF_MOVE_DOWN.toString(), "Mover hacia abajo" },
            { LOCALE_PREF_MOVE_UP.toString(), "Mover hacia arriba" },
            { LOCALE_PREF_REMOVE.toString(), "Eliminar" },
            { LOCALE_PREF_SAVE_FAILURE.toString(),
                    "Error al guardar las preferencias de configuración regional" },
            { LOCALE_PREF_SELECT_LOCALE.toString(),
                    "Seleccione la configuración regional que desee añadir..." },
            { LOCALE_PREF_SUBMIT.toString(), "" + "Guardar cambios" },
            { LOCALE_PREF_SUCCESS.toString(),
                    "Preferencias de configuración regional guardadas" },
            { LOCALE_PREF_TITLE.toString(), "Editar idioma preferido" },
            { LOCALE_PREF_USER.toString(), "Usuario:" }, };

    /**
     * Would see a null table if moved above PRIVATE_CONTENTS, since static fields are set in the
     * order written.
     */
    private static final Object[][] CONTENTS = ResourceBundleHelper
            .mergeContentsArrays(PRIVATE_CONTENTS, LocalePreferenceRsrc_es.class
                    .getName(), LocalePreferenceRsrc_es.class.getClassLoader());

    @Override
    public Object[][] getContents() {
        // Returns a new outer array each time, so editing the result leaves CONTENTS intact, but a
        // change made inside a row would be seen by later callers.
        return CONTENTS.clone();
    }
}
