/*
 * Supplies the message table for locale code "ja". The class's own rows go through
 * ResourceBundleHelper.mergeContentsArrays together with its class name and class loader. The
 * merged result is cached in CONTENTS once, when the class initializes, and getContents hands each
 * caller a copy of it. Keys come from toString() on constants inherited from LocalizationRsrc, so
 * the rows follow the keys that base class defines.
 */
package com.raltarex.common.i18n;

/**
 * Japanese version of Localization resource.
 */
public class LocalizationRsrc_ja extends LocalizationRsrc {
    private static final Object[][] PRIVATE_CONTENTS = {

    {"BUNDLE_LOCALE","ja"},

    {ERROR_BAD_GROUP_DN.toString(),"DN {0} \u306E\u30B0\u30EB\u30FC\u30D7\u306F\u8A8D\u8A3C\u3067\u4F7F\u7528\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},
    {ERROR_CTRY_WRONG_CASE.toString(),"\u5927\u6587\u5B57\u3067\u306A\u3044\u56FD\u30B3\u30FC\u30C9\u304C\u691C\u51FA\u3055\u308C\u307E\u3057\u305F: {0}"},
    {ERROR_LANG_WRONG_CASE.toString(),"\u5C0F\u6587\u5B57\u3067\u306A\u3044\u8A00\u8A9E\u30B3\u30FC\u30C9\u304C\u691C\u51FA\u3055\u308C\u307E\u3057\u305F: {0}"},
    {ERROR_LOCALE_MAPPING.toString(),"\u30ED\u30B1\u30FC\u30EB\u30B3\u30FC\u30C9{0}\u306B\u5BFE\u3059\u308B\u30DE\u30C3\u30D4\u30F3\u30B0\u304C\u7AF6\u5408\u3057\u3066\u3044\u307E\u3059: ''{1}'' \u5BFE ''{2}''"},
    {ERROR_NULL_ARGUMENT.toString(),"\u5F15\u6570 {0} \u306Fnull\u306B\u306F\u3067\u304D\u307E\u305B\u3093\u3002"},
    {ERROR_RSRC_NOT_FND.toString(),"\u30EA\u30BD\u30FC\u30B9: {0} \u3092\u30ED\u30FC\u30C9\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F"},
    {ERR_RESOLVING_USER_DN.toString(),"\u30E6\u30FC\u30B6DN: {0} \u3092\u89E3\u6C7A\u4E2D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002"},
    {INVALID_BUNDLE.toString(),"\u30EA\u30BD\u30FC\u30B9\u30D0\u30F3\u30C9\u30EB\u540D {0} \u306F\u7121\u52B9\u3067\u3059"},
    {MISSING_RESOURCE.toString(),"\u30A8\u30E9\u30FC: \u30ED\u30B1\u30FC\u30EB {2} \u7528\u306EResourceBundle {1} \u306B {0} \u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093"},
    {NULL_ARGUMENT.toString(),"\u5F15\u6570 {0} \u306F\u30CC\u30EB\u306B\u306F\u3067\u304D\u307E\u305B\u3093\u3002"}

    };

    /**
     * Must stay below PRIVATE_CONTENTS because static fields initialize in text order; placed
     * above it, the qualified reference would still compile but would pass null.
     */
    private static final Object[][] CONTENTS = ResourceBundleHelper.mergeContentsArrays(
                                        LocalizationRsrc_ja.PRIVATE_CONTENTS,
                                        LocalizationRsrc_ja.class.getName(),
                                        LocalizationRsrc_ja.class.getClassLoader());

    @Override
    public Object[][] getContents() {
        // The copy is shallow: callers get a new outer array, but its rows are the same arrays
        // that CONTENTS holds.
        return CONTENTS.clone();
    }

}
