/*
 * Supplies the message table tagged "zh_TW". The class's rows and its class name and class loader
 * go to ResourceBundleHelper.mergeContentsArrays during class initialization. The merged table is
 * cached in CONTENTS and served as a copy by getContents.
 */
package com.raltarex.common.i18n;

/**
 * Traditional Chinese version of Localization resource.
 */
public class LocalizationRsrc_zh_TW extends LocalizationRsrc {
    /**
     * ERROR_LOCALE_MAPPING joins two literals with +, which the compiler folds into one constant
     * string. Placeholders {0} to {2} select arguments by position.
     */
    private static final Object[][] PRIVATE_CONTENTS = {

    {"BUNDLE_LOCALE","zh_TW"},

    {ERROR_BAD_GROUP_DN.toString(),"\u542b\u6709 DN {0} \u7684\u7fa4\u7d44\u7121\u6cd5\u5f9e\u6388\u6b0a\u4e2d\u53d6\u5f97\u3002"},
    {ERROR_CTRY_WRONG_CASE.toString(),"\u5075\u6e2c\u5230\u672a\u4f7f\u7528\u5927\u5beb\u7684\u570b\u5bb6\u4ee3\u78bc\uff1a{0}"},
    {ERROR_LANG_WRONG_CASE.toString(),"\u5075\u6e2c\u5230\u672a\u4f7f\u7528\u5c0f\u5beb\u7684\u8a9e\u8a00\u4ee3\u78bc\uff1a{0}"},
    {ERROR_LOCALE_MAPPING.toString(),"\u5730\u5340\u8a2d\u5b9a\u4ee3\u78bc {0} \u5b58\u5728\u5c0d\u61c9\u885d\u7a81\ufe30"+"\u300c{1}\u300d\u8207\u300c{2}\u300d"},
    {ERROR_NULL_ARGUMENT.toString(),"\u5f15\u6578 {0} \u4e0d\u80fd\u70ba null"},
    {ERROR_RSRC_NOT_FND.toString(),"\u7121\u6cd5\u8f09\u5165\u8cc7\u6e90\ufe30{0}"},
    {ERR_RESOLVING_USER_DN.toString(),"\u89e3\u6790\u4f7f\u7528\u8005 DN {0} \u6642\u767c\u751f\u932f\u8aa4\u3002"},
    {INVALID_BUNDLE.toString(),"\u8cc7\u6e90\u914d\u5957\u540d\u7a31 {0} \u7121\u6548"},
    {MISSING_RESOURCE.toString(),"\u932f\u8aa4\ufe30ResourceBundle {1} \u4e2d\u627e\u4e0d\u5230\u5730\u5340\u8a2d\u5b9a {2} \u7684 {0}"},
    {NULL_ARGUMENT.toString(),"\u5f15\u6578 {0} \u4e0d\u80fd\u70ba null\uff01"}

    };

    /**
     * Relies on PRIVATE_CONTENTS being initialized first, which follows from declaration order; if
     * the two were swapped, this would receive null.
     */
    private static final Object[][] CONTENTS = ResourceBundleHelper.mergeContentsArrays(
                                        LocalizationRsrc_zh_TW.PRIVATE_CONTENTS,
                                        LocalizationRsrc_zh_TW.class.getName(),
                                        LocalizationRsrc_zh_TW.class.getClassLoader());

    @Override
    public Object[][] getContents() {
        // Only the outer array is cloned, so the row arrays remain shared with CONTENTS.
        return CONTENTS.clone();
    }

}
