package com.raltarex.common.i18n;

import java.util.ListResourceBundle;

/**
 * Danish names of the locales of {@link LocaleHelper#SUPPORTED_LOCALES}, keyed as
 * {@link LocaleHelper#getDisplayName(java.util.Locale, java.util.Locale)} builds the keys: the
 * upper-case language code, and for Chinese the language and the region. Hebrew stands under both
 * the code of older JDKs (IW) and that of newer ones (HE).
 */
public class LocaleRsrc_da extends ListResourceBundle {
    /**
     * The test expects "Hebraisk" for LocaleHelper.HEBREW in da_DK, so both codes must stay
     * listed.
     */
    private static final Object[][] PRIVATE_CONTENTS = {
            { "BUNDLE_LOCALE", "da" },
            { "DA", "Dansk" },
            { "DE", "Tysk" },
            { "EN", "Engelsk" },
            { "ES", "Spansk" },
            { "FR", "Fransk" },
            { "IT", "Italiensk" },
            { "IW", "Hebraisk" },
            { "HE", "Hebraisk" },
            { "JA", "Japansk" },
            { "NB", "Norsk bokm" + "å" + "l" },
            { "NL", "Nederlandsk" },
            { "PL", "Polsk" },
            { "RU", "Russisk" },
            { "SV", "Svensk" },
            { "ZH_CN", "Kinesisk (forenklet)" },
            { "ZH_TW", "Kinesisk (traditionelt)" }, };

    /**
     * Built once when the class loads, from these entries merged with what ResourceBundleHelper
     * finds for this class name and loader.
     */
    private static final Object[][] CONTENTS = ResourceBundleHelper
            .mergeContentsArrays(PRIVATE_CONTENTS, LocaleRsrc_da.class
                    .getName(), LocaleRsrc_da.class.getClassLoader());

    @Override
    public Object[][] getContents() {
        // Shallow clone: callers get their own outer array but share the rows.
        return CONTENTS.clone();
    }
}
