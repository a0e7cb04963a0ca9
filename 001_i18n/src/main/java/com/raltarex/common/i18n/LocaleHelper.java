package com.raltarex.common.i18n;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * {@link LocaleHelper} provides commonly used Locales as constants, and convenient static methods for working with locales.
 */
public final class LocaleHelper {
  /**
   * Locale for the "zxx" (no linguistic content) language tag.
   */
  public static final Locale NULL_LOCALE = new Locale.Builder().setLanguageTag("zxx").build();

  /**
   * Locale has no constants for these languages, so they are built from their language codes.
   */
  public static final Locale DANISH = new Locale("da");
  public static final Locale GERMAN = Locale.GERMAN;
  public static final Locale ENGLISH = Locale.ENGLISH;
  public static final Locale SPANISH = new Locale("es");
  public static final Locale FRENCH = Locale.FRENCH;
  public static final Locale ITALIAN = Locale.ITALIAN;
  /**
   * "iw" is the legacy Hebrew code that the Locale constructor also uses.
   */
  public static final Locale HEBREW = new Locale("iw");
  public static final Locale JAPANESE = Locale.JAPANESE;
  public static final Locale NORWEGIAN = new Locale("nb");
  public static final Locale DUTCH = new Locale("nl");
  public static final Locale PORTUGUESE = new Locale("pt");
  public static final Locale RUSSIAN = new Locale("ru");
  public static final Locale SWEDISH = new Locale("sv");
  public static final Locale POLISH = new Locale("pl");
  public static final Locale SIMPLIFIED_CHINESE = Locale.SIMPLIFIED_CHINESE;
  public static final Locale TRADITIONAL_CHINESE = Locale.TRADITIONAL_CHINESE;

  /**
   * Locales currently supported.
   */
  public static final List<Locale> SUPPORTED_LOCALES = new ArrayList<Locale>(14);

  static {
    SUPPORTED_LOCALES.add(DANISH);
    SUPPORTED_LOCALES.add(GERMAN);
    SUPPORTED_LOCALES.add(ENGLISH);
    SUPPORTED_LOCALES.add(SPANISH);
    SUPPORTED_LOCALES.add(FRENCH);
    SUPPORTED_LOCALES.add(ITALIAN);
    SUPPORTED_LOCALES.add(HEBREW);
    SUPPORTED_LOCALES.add(JAPANESE);
    SUPPORTED_LOCALES.add(NORWEGIAN);
    SUPPORTED_LOCALES.add(DUTCH);
    SUPPORTED_LOCALES.add(POLISH);
    SUPPORTED_LOCALES.add(PORTUGUESE);
    SUPPORTED_LOCALES.add(RUSSIAN);
    SUPPORTED_LOCALES.add(SWEDISH);
    SUPPORTED_LOCALES.add(SIMPLIFIED_CHINESE);
    SUPPORTED_LOCALES.add(TRADITIONAL_CHINESE);
  }

  /**
   * Private constructor so that this class won't be instantiated.
   */
  private LocaleHelper() {
  }

  /**
   * Delimiter used to separate locale strings in a preferred locale string.
   */
  static final String PREFERRED_LOCALE_DELIM = "|";

  /**
   * Parse a locale string of the form: <code>"loc1" + DELIM + "loc2" + DELIM + ... + "locn"</code>, where {@code DELIM} is defined to be
   * {@code "|"} excluding the quotes.
   * 
   * @param preferredLocaleField the locale String of preferred locales.
   * @return A list of Locales.
   */
  public static List<Locale> parsePreferredLocaleField(String preferredLocaleField) {
    // With assertions disabled, a null argument instead fails inside the StringTokenizer
    // constructor.
    assert preferredLocaleField != null;
    // Empty tokens between adjacent delimiters are skipped by StringTokenizer. For example,
    // "en||fr" gives [en, fr].
    StringTokenizer st = new StringTokenizer(preferredLocaleField, PREFERRED_LOCALE_DELIM, false);
    List<Locale> locales = new ArrayList<Locale>();
    while (st.hasMoreTokens()) {
      try {
        // Codes that cannot be parsed yield null and are dropped. Order is kept and duplicates are
        // not removed.
        Locale l = LocaleConvert.getLocaleFromCode(st.nextToken().trim());
        if (l != null) {
          locales.add(l);
        }
      } catch (IllegalArgumentException e) {
        // skip locale codes that cannot be parsed
      }
    }
    return locales;
  }

  /**
   * Returns the display name of a locale in the given display language. For Danish the name is taken from the {@code LocaleRsrc} resource
   * bundle, falling back to the language tag.
   * 
   * @param langToDisplay is the locale whose name is displayed
   * @param displayLanguage is the locale in which the name is displayed
   * @return the display name.
   */
  public static String getDisplayName(Locale langToDisplay, Locale displayLanguage) {
    if (displayLanguage.getLanguage().equals("da")) {
      // Get the name from the resource bundle
      String key;
      if (langToDisplay.getLanguage().equals(Locale.CHINESE.getLanguage())) {
        // Chinese keys include the region to tell the two forms apart. For example, zh_TW gives
        // "ZH_TW".
        key = langToDisplay.getLanguage().toUpperCase() + "_" + langToDisplay.getCountry().toUpperCase();
      } else {
        key = langToDisplay.getLanguage().toUpperCase();
      }
      // Only Danish display names come from the bundle. Other display languages use the JDK names
      // below.
      ResourceBundle bundle = ResourceBundle.getBundle("com.raltarex.common.i18n.LocaleRsrc", displayLanguage);
      if (bundle.containsKey(key)) {
        return bundle.getString(key);
      }
      // The language tag stands in when the bundle has no entry, for example "pt".
      return langToDisplay.toLanguageTag();
    }
    return langToDisplay.getDisplayName(displayLanguage);
  }
}
