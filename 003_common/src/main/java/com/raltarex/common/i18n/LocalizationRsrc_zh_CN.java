/*
 * Supplies the message table tagged "zh_CN", with an underscore between the language and the
 * region. ResourceBundleHelper.mergeContentsArrays combines the class's own rows with its class
 * name and class loader once, at class initialization. getContents returns a copy of the stored
 * CONTENTS.
 */
package com.raltarex.common.i18n;

/**
 * Simplified Chinese version of Localization resource.
 */
public class LocalizationRsrc_zh_CN extends LocalizationRsrc {
    private static final Object[][] PRIVATE_CONTENTS = {

    {"BUNDLE_LOCALE", "zh_CN"},

    {ERROR_BAD_GROUP_DN.toString(), "DN {0} \u7684\u7ec4\u5728\u7ba1\u7406\u673a\u6784\u4e0a\u4e0d\u53ef\u7528\u3002"},
    {ERROR_CTRY_WRONG_CASE.toString(), "\u68c0\u6d4b\u5230\u4e0d\u662f\u5927\u5199\u7684\u56fd\u5bb6/\u5730\u533a\u4ee3\u7801\uff1a{0}"},
    {ERROR_LANG_WRONG_CASE.toString(), "\u68c0\u6d4b\u5230\u4e0d\u662f\u5c0f\u5199\u7684\u8bed\u8a00\u4ee3\u7801\uff1a{0}"},
    {ERROR_LOCALE_MAPPING.toString(), "\u533a\u57df\u8bbe\u7f6e\u4ee3\u7801 {0} \u51fa\u73b0\u6620\u5c04\u51b2\u7a81\uff1a\u201c{1}\u201d\u4e0e\u201c{2}\u201d"},
    {ERROR_NULL_ARGUMENT.toString(), "\u81ea\u53d8\u91cf {0} \u4e0d\u80fd\u4e3a\u7a7a"},
    {ERROR_RSRC_NOT_FND.toString(), "\u65e0\u6cd5\u88c5\u8f7d\u8d44\u6e90\uff1a{0}"},
    {ERR_RESOLVING_USER_DN.toString(), "\u89e3\u6790\u7528\u6237 DN \u65f6\u51fa\u9519\uff1a{0}\u3002"},
    {INVALID_BUNDLE.toString(), "\u8d44\u6e90\u675f\u540d\u79f0 {0} \u65e0\u6548"},
    {MISSING_RESOURCE.toString(), "\u9519\u8bef\uff1a\u5728 ResourceBundle {1} \u4e2d\u627e\u4e0d\u5230\u533a\u57df\u8bbe\u7f6e {2} \u7684 {0}"},
    {NULL_ARGUMENT.toString(), "\u81ea\u53d8\u91cf {0} \u4e0d\u80fd\u4e3a\u7a7a!"}

    };

    /**
     * Must stay after PRIVATE_CONTENTS; static fields initialize in text order, and a qualified
     * forward reference would compile yet read null.
     */
    private static final Object[][] CONTENTS = ResourceBundleHelper.mergeContentsArrays(
                                        LocalizationRsrc_zh_CN.PRIVATE_CONTENTS,
                                        LocalizationRsrc_zh_CN.class.getName(),
                                        LocalizationRsrc_zh_CN.class.getClassLoader());

    @Override
    public Object[][] getContents() {
        // A shallow copy: callers can replace entries of the outer array without touching
        // CONTENTS, but the rows are shared.
        return CONTENTS.clone();
    }

}
