/*
 * Holds the English messages of the i18n servlet filters. Each row is keyed by the text of a typed
 * message key, and the key's class fixes how many MessageFormat arguments the message takes. The
 * private table goes through ResourceBundleHelper.mergeContentsArrays together with this class's
 * name and class loader, and getContents hands out the result.
 */
package com.raltarex.common.i18n;

import java.util.ListResourceBundle;

/**
 * Root (English) resource bundle of the i18n servlet filters.
 */
public class I18nRsrc extends ListResourceBundle {
    /**
     * Built from the class name, so this id is the base name ResourceBundle.getBundle needs;
     * moving or renaming the class changes it.
     */
    public static final BundleId BUNDLE_ID = new BundleId(I18nRsrc.class.getName());

    /** {0} the content length, {1} its last 40 characters */
    public static final MsgKey2Arg ERROR_NO_BODY_TAG1 = new MsgKey2Arg("ERROR_NO_BODY_TAG1");
    /** {0} the content length */
    public static final MsgKey1Arg ERROR_NO_BODY_TAG2 = new MsgKey1Arg("ERROR_NO_BODY_TAG2");
    /** {0} the filter name */
    public static final MsgKey1Arg ERROR_NO_CHOOSER_FACTORY = new MsgKey1Arg("ERROR_NO_CHOOSER_FACTORY");
    /** {0} the filter name */
    public static final MsgKey1Arg ERROR_NO_RESGRP_FOR_FILTER = new MsgKey1Arg("ERROR_NO_RESGRP_FOR_FILTER");
    /** {0} the request URI, {1} the group already set, {2} this filter's group */
    public static final MsgKey3Arg ERROR_OVERLAPPING_FILTERS = new MsgKey3Arg("ERROR_OVERLAPPING_FILTERS");

    /**
     * Rows are keyed by each constant's toString, so a key and its row cannot drift apart. The
     * placeholders in each text match the key's class: ERROR_OVERLAPPING_FILTERS is a MsgKey3Arg
     * and uses {0}, {1} and {2}.
     */
    private static final Object[][] PRIVATE_CONTENTS = {
            { "BUNDLE_LOCALE", "en" },
            { ERROR_NO_BODY_TAG1.toString(),
                    "No insertion point for the resource bundles in the response of {0} characters ending with: {1}" },
            { ERROR_NO_BODY_TAG2.toString(),
                    "No insertion point for the resource bundles in the response of {0} characters" },
            { ERROR_NO_CHOOSER_FACTORY.toString(),
                    "The init parameter localeChooserFactoryClass of filter {0} is not set" },
            { ERROR_NO_RESGRP_FOR_FILTER.toString(),
                    "The init parameter group of filter {0} is not set" },
            { ERROR_OVERLAPPING_FILTERS.toString(),
                    "The request {0} already has the best locale of group {1}, so the filter of group {2} is skipped" }, };

    /**
     * Static fields initialize in textual order, so this must stay below PRIVATE_CONTENTS;
     * declared above it, the merge would receive null.
     */
    private static final Object[][] CONTENTS = ResourceBundleHelper
            .mergeContentsArrays(PRIVATE_CONTENTS, I18nRsrc.class
                    .getName(), I18nRsrc.class.getClassLoader());

    @Override
    public Object[][] getContents() {
        // clone copies only the outer array, so callers cannot swap rows of the shared table, but
        // the row arrays themselves are still shared.
        return CONTENTS.clone();
    }
}
