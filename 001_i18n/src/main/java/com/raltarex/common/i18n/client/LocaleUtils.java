/*
 * Static helpers that check locale strings by parsing them with GWTLocale and that rewrite Chinese
 * locales to carry a China or Taiwan region. Both validateLocaleString overloads turn the
 * delimiter into '-' before parsing. overrideLocales rebuilds a GWTLocale with every null part
 * replaced by an empty string.
 */
package com.raltarex.common.i18n.client;

public final class LocaleUtils {
  public static final char JAVA_LOCALE_DELIMITER = '_';
  public static final char XML_LOCALE_DELIMITER = '-';

  private LocaleUtils() {
  }

  public static boolean validateLocaleString(String localeCode) {
    // A null code is a caller error and throws, while a malformed code only yields false.
    if (localeCode == null) {
      throw new IllegalArgumentException("Null localeCode passed");
    }
    
    // A code holding '-' is read as "en-US", any other as "en_US", whatever the length of its
    // language code.
    return validateLocaleString(localeCode, localeCode.indexOf(XML_LOCALE_DELIMITER) >= 0 ? XML_LOCALE_DELIMITER : JAVA_LOCALE_DELIMITER);
  }
  
  public static boolean validateLocaleString(String localeCode, char delimiter) {
    if (localeCode == null) {
      throw new IllegalArgumentException("Null localeCode passed");
    }
    
    try {
      // Each delimiter becomes '-', so "en_US" with '_' is parsed as "en-US"; a null result or an
      // IllegalArgumentException from parsing makes the method return false.
      GWTLocale gwtLocale = GWTLocale.fromString(localeCode.replace(delimiter, XML_LOCALE_DELIMITER));
      return gwtLocale != null;
    } catch (IllegalArgumentException e) {
      // Invalid locale string.
    }
    
    return false;
  }

  /**
   * inLocale must not be null; a non-Chinese locale comes back as a new GWTLocale with the same
   * parts.
   */
  public static GWTLocale overrideLocales(GWTLocale inLocale) {

    String lang = inLocale.getLanguage();
    if (lang == null) {
      lang = "";
    }
    String region = inLocale.getRegion();
    if (region == null) {
      region = "";
    }
    String script = inLocale.getScript();
    if (script == null) {
      script = "";
    }
    String variant = inLocale.getVariant();
    if (variant == null) {
      variant = "";
    }
    
    // Chinese locales are mapped onto either China or Taiwan as region.
    if (lang.equals(LocaleLanguage.CHINESE.getLanguageCode())) {
      // Worked cases: zh with no region and no script gets China, zh-Hant with no region gets
      // Taiwan, zh-Hans gets China; the script itself is kept.
      if (region.isEmpty()) {
        if (script.isEmpty()) {
          region = LocaleRegion.CHINA.getRegionCode();
        }
        else {
          if (script.equals(LocaleScript.HAN_TRADITIONAL.getScriptCode())) {
            region = LocaleRegion.TAIWAN.getRegionCode();
          }
          else { // All other scripts map to China.
            region = LocaleRegion.CHINA.getRegionCode();
          }
        }
      }
      else if (region.equals(LocaleRegion.HONG_KONG.getRegionCode()) || region.equals(LocaleRegion.MONGOLIA.getRegionCode())) {
        // Hong Kong and Mongolia become Taiwan, Singapore becomes China, and any other explicit
        // region is left unchanged.
        region = LocaleRegion.TAIWAN.getRegionCode();
      }
      else if (region.equals(LocaleRegion.SINGAPORE.getRegionCode())) {
        region = LocaleRegion.CHINA.getRegionCode();
      }
      
    }
    
    // Arguments go in the order language, script, region, variant.
    return new GWTLocale(lang,script,region,variant);
  }
}
