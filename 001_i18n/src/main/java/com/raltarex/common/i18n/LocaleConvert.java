package com.raltarex.common.i18n;

import com.raltarex.common.i18n.client.LocaleBean;
import com.raltarex.common.i18n.client.LocaleRegion;
import com.raltarex.common.i18n.client.LocaleScript;
import com.raltarex.common.i18n.impl.I18nLogger;

import java.util.IllformedLocaleException;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * {@code LocaleConvert} is a Locale conversion class. All conversion routines to and from Locale should be concentrated in this class, hence it
 * is {@code final}.
 */
public final class LocaleConvert {

  /**
   * This is the blank {@code Locale} which indicates a non-language specific substring.
   */
  public static final Locale BLANK_LOCALE = Locale.ROOT;

  /**
   * Thread-safe Locale cache to speed conversion from locale code strings to Locale objects in single and multi-threaded environments.
   */
  private static final ConcurrentHashMap<String, Locale> LOCALE_CACHE = new ConcurrentHashMap<String, Locale>();

  /**
   * XML Locale delimiter is a dash (minus): {@code '-'}.
   * 
   * @see Locale#forLanguageTag(String)
   */
  private static final String XML_LOCALE_DELIMITER = "-";

  /**
   * Private constructor because this class should not be instantiated.
   */
  private LocaleConvert() {
  }

  /**
   * Get a {@code Locale} object from a code string. The localeCode can handle the case where only the language is specified. Java Locale forms
   * follow the ISO 639
   * {@linkplain http://www.loc.gov/standards/iso639-2/englangn.html & http://www.loc.gov/standards/iso639-2/englangn.html},
   * {@linkplain http://www.iso.ch/iso/en/prods-services/iso3166ma/02iso-3166-code-lists/list-en1.html}. Examples are "en" for English and "en-US"
   * for Locale.US.
   * 
   * @param localeCode the code to be parsed.
   * @return a {@code Locale} object equivalent to the code.
   */
  public synchronized static Locale getLocaleFromCode(String localeCode) {
    // Callers such as I18nDateTimeUtil pass locale.equals(result), so a null result simply never
    // matches.
    if (localeCode == null) {
      return null;
    }

    // Explicitly map a zero length string to the root locale.
    if (0 == localeCode.length()) {
      // The empty string is never cached and always maps to the root locale.
      return BLANK_LOCALE;
    }

    // quick check to see if the locale code is already in cache
    if (LOCALE_CACHE.containsKey(localeCode)) {
      return LOCALE_CACHE.get(localeCode);
    }

    // Locale is not in cache, so we need to create a new Locale. First try with
    // Java's language tag parsing.
    Locale locale = javaUtilLocaleFromCode(localeCode);
    // A null result means the language-tag parser rejected the code, so the LocaleBean parser gets
    // a second try.
    if (locale == null) {
      try {
        // Parse the code as a LocaleBean and convert it to a Java Locale.
        locale = getLocaleFromLocaleBean(LocaleBean.fromString(localeCode));
      } catch (IllegalArgumentException e) {
        // No locale for this locale code!
        return null;
      }
    }

    if (locale != null) {
      // The cache stores the overridden locale, so a later hit returns the mapped form. For
      // example, "zh" gives zh_CN.
      locale = overrideLocales(locale);
      LOCALE_CACHE.putIfAbsent(localeCode, locale);
    }

    return locale;
  }


  /**
   * Returns a Java {@code Locale} object equivalent to a given locale bean.
   * 
   * @param localeBean locale bean.
   * @return an equivalent Java {@code Locale}
   */
  public static Locale getLocaleFromLocaleBean(LocaleBean localeBean) {
    Locale locale;
    // A Locale with a script can only be built through Locale.Builder; the three-argument
    // constructor has no script parameter.
    if (!localeBean.getScript().equals(LocaleScript.ROOT)) {
      // Only construct a Locale object with a script if the string has one.
      Locale.Builder builder = new Locale.Builder();
      builder.setLanguage(localeBean.getLanguage().getLanguageCode());
      builder.setRegion(localeBean.getRegion().getRegionCode());
      builder.setScript(localeBean.getScript().getScriptCode());
      builder.setVariant(localeBean.getVariant().getVariantCode());
      locale = builder.build();
    } else {
      // If the locale string has no script, don't set it.
      locale = new Locale(localeBean.getLanguage().getLanguageCode(), localeBean.getRegion().getRegionCode(), localeBean.getVariant().getVariantCode());
    }
    return locale;
  }

  /**
   * Returns the RFC3066-equivalent locale code for a given locale in Java code xx_YY format.
   * 
   * @param locale the locale to be converted.
   * @return the converted RFC3066 string.
   * @throws IllegalArgumentException if {@code locale} is null, or if {@code locale.getLanguage()} is less than 2 characters long.
   */
  public static String getRFC3066CodeForLocale(Locale locale) {

    // The root locale and other locales with a one-letter language are rejected, so the result
    // always starts with a language code.
    if (locale == null || locale.getLanguage().length() < 2) {
      throw new IllegalArgumentException();
    }
    StringBuilder sb = new StringBuilder(locale.getLanguage());
    // Script and extensions are dropped. For example, zh-Hant-TW gives "zh-TW".
    if (locale.getCountry().length() > 0) {
      sb.append(XML_LOCALE_DELIMITER).append(locale.getCountry());
    }
    if (locale.getVariant().length() > 0) {
      sb.append(XML_LOCALE_DELIMITER).append(locale.getVariant());
    }
    return sb.toString();
  }

  /**
   * Returns the equivalent RFC3066-format locale code, given the Java locale code.
   * 
   * @param localeCode Locale code in Java (xx_YY) format.
   * @return the RFC3066-equivalent locale code for the given localeCode in Java (xx_YY) format.
   */
  public static String getRFC3066CodeForJavaLocaleCode(String localeCode) {
    // Codes shorter than two characters yield null instead of the IllegalArgumentException that
    // getRFC3066CodeForLocale throws. A longer unparseable code still throws, because null is
    // passed on.
    if (localeCode != null && localeCode.length() >= 2) {
      return getRFC3066CodeForLocale(getLocaleFromCode(localeCode));
    }
    return null;
  }

  /**
   * Test to see if we need to override this locale with another. Chinese locales are mapped to the simplified (CN) or traditional (TW) forms;
   * other locales are rebuilt unchanged.
   * 
   * @param inLocale the locale to check. It is returned unchanged if its language part is empty.
   * @return A mapped Locale object appropriate to infer the same MessageFormat-supported codes.
   */
  public static Locale overrideLocales(Locale inLocale) {
    I18nLogger.debug(LocaleConvert.class, "Checking overrides for locale " + inLocale);
    String lang = inLocale.getLanguage();
    String region = inLocale.getCountry();
    String script = inLocale.getScript();
    String variant = inLocale.getVariant();
    Locale outLocale;

    // The root locale and other language-less locales skip mapping and are not cached.
    if (lang == null || lang.isEmpty()) {
      return inLocale;
    }

    // The key is Locale.toString, for example "zh_HK", so this cache shares its key space with the
    // raw code strings stored by getLocaleFromCode.
    if (LOCALE_CACHE.containsKey(inLocale.toString())) {
      return LOCALE_CACHE.get(inLocale.toString());
    }

    // Chinese is handled only as simplified (zh_CN) or traditional (zh_TW), so map
    // the other Chinese variants to one of these.
    if (lang.equals(Locale.CHINESE.getLanguage())) {
      // Bare Chinese becomes zh_CN, and Chinese with the traditional Han script becomes zh_TW.
      if (region.isEmpty()) {
        if (script.isEmpty()) {
          region = Locale.CHINA.getCountry();
        } else if (script.equals(LocaleScript.HAN_TRADITIONAL.getScriptCode())) {
          region = Locale.TAIWAN.getCountry();
        } else {
          // assuming simplified for any script other than traditional Han
          region = Locale.CHINA.getCountry();
        }
      }
      // Here is the test for traditional Chinese in csv format
      else if (region.equals(LocaleRegion.HONG_KONG.getRegionCode()) || region.equals(LocaleRegion.MONGOLIA.getRegionCode())) {
        // Hong Kong and Mongolia regions map to the traditional form, zh_TW.
        region = Locale.TAIWAN.getCountry();
      } else if (region.equals(LocaleRegion.SINGAPORE.getRegionCode())) {
        // Here is the test for Simplified Chinese in csv format
        region = Locale.CHINA.getCountry();
      } else if (region.equals("HANS")) {
        // Here is the test for Simplified Chinese in Microsoft format
        script = "HANS";
        region = "CN";
      } else if (region.equals("HANT")) {
        // Here is the test for Traditional Chinese in Microsoft format
        script = "HANT";
        region = "TW";
      }
    }

    // With no script, the constructor keeps the result equal to constants such as
    // Locale.SIMPLIFIED_CHINESE.
    if (script.isEmpty()) {
      outLocale = new Locale(lang, region, variant);
    } else {
      Locale.Builder builder = new Locale.Builder();
      builder.setLanguage(lang);
      builder.setRegion(region);
      builder.setScript(script);
      builder.setVariant(variant);
      outLocale = builder.build();
    }
    // Synchronize so in case we have multiple threads trying to override locales,
    // each one gets an appropriate final copy for the same inLocale input.
    synchronized (LocaleConvert.class) {
      // A first writer wins, but this thread still returns its own outLocale, which equals the
      // cached one for the same input.
      if (!LOCALE_CACHE.containsKey(inLocale.toString())) {
        LOCALE_CACHE.put(inLocale.toString(), outLocale);
      }
    }
    I18nLogger.debug(LocaleConvert.class, "outlocale " + outLocale);

    return outLocale;
  }

  /**
   * Get a {@code java.util.Locale} from the locale code string.
   * 
   * @param localeCode the localeCode from which we want a Locale object.
   * @return the equivalent {@code java.util.Locale}, if any available. Null otherwise.
   */
  private static Locale javaUtilLocaleFromCode(String localeCode) {
    try {
      // Underscores become dashes, so "en_US" is parsed as "en-US". The builder rejects ill-formed
      // tags instead of guessing.
      return new Locale.Builder().setLanguageTag(localeCode.replace("_", "-")).build();
    } catch (IllformedLocaleException e) {
      return null;
    }
  }
}
