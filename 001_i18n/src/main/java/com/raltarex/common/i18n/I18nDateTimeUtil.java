package com.raltarex.common.i18n;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The I18nDateTimeUtil class provides utility functions that override the functionality in {@code DateFormat} and provide localized versions
 * of dates from the localized date-time resource bundle.
 */
public final class I18nDateTimeUtil {

  /**
   * Private constructor because this class shouldn't be instantiated.
   */
  private I18nDateTimeUtil() {
  }

  /**
   * Returns the appropriate {@code DateFormat} for a combined date and time.
   * 
   * @param dateFormatType The type of date format to return.
   * @param timeFormatType The type of time format to return.
   * @param locale The locale to return the date time format from.
   * @return The DateFormat representing a human readable combined date time format.
   */
  public static DateFormat getDateTimeFormat(int dateFormatType, int timeFormatType, Locale locale) {
    // Stays null unless a bundle supplies a usable combined pattern; a null here selects the JDK
    // fallback below.
    DateFormat retDateFormat = null;
    String dateFormat = getDateFormatString(dateFormatType, locale);
    String timeFormat = getTimeFormatString(timeFormatType, locale);
    // A combined pattern is used only when the bundle matches the locale and the date and time
    // styles are the same. Otherwise the JDK builds the date-time format from the two styles.
    if (dateFormat != null && timeFormat != null && dateFormatType == timeFormatType) {

      // If the date and time styles are the same, look for the combined
      // DATE_TIME_<dateFormatType> pattern.
      String dateTimeFormat = getDateTimeFormatString(dateFormatType, locale);
      // An empty combined pattern is treated like a missing one, so it never produces a
      // SimpleDateFormat that prints nothing.
      if (dateTimeFormat != null && !dateTimeFormat.isEmpty()) {
        retDateFormat = new SimpleDateFormat(dateTimeFormat, locale);
      }
    }

    if (retDateFormat == null) {
      // The JDK format is chosen from the style constants alone, so the bundle's separate date and
      // time patterns are not combined here.
      retDateFormat = DateFormat.getDateTimeInstance(dateFormatType, timeFormatType, locale);
    }

    return retDateFormat;
  }

  /**
   * Returns the appropriate {@code DateFormat} for a date.
   * 
   * @param dateFormatType The format type of the date in the DateFormat requested. This must be one of the DateFormat constants defined in
   * java.text.
   * @param locale The locale whose date format is desired.
   * @return A date format for the given format type in the given locale. Falls back to the JDK date format if the bundle does not match the
   * locale.
   */
  public static DateFormat getDateFormat(int dateFormatType, Locale locale) {
    // A non-null pattern means the bundle matched the locale exactly. Null means the lookup fell
    // back to another locale's bundle.
    String dateFormat = getDateFormatString(dateFormatType, locale);
    if (dateFormat != null) {
      return new SimpleDateFormat(dateFormat, locale);
    }

    // The JDK format is used so that a fallback bundle's pattern is never applied to a different
    // locale.
    return DateFormat.getDateInstance(dateFormatType, locale);
  }

  /**
   * Returns the appropriate {@code DateFormat} for a time.
   * 
   * @param timeFormatType The format type of the time requested. This must be one of the DateFormat constants defined in java.text.
   * @param locale The locale whose time format is desired.
   * @return A time format for the given format type in the given locale. Falls back to the JDK time format if the bundle does not match the
   * locale.
   */
  public static DateFormat getTimeFormat(int timeFormatType, Locale locale) {
    // Same exact-match rule as for dates: a null pattern means the bundle belongs to another
    // locale.
    String timeFormat = getTimeFormatString(timeFormatType, locale);
    if (timeFormat != null) {
      return new SimpleDateFormat(timeFormat, locale);
    }
    return DateFormat.getTimeInstance(timeFormatType, locale);
  }

  /**
   * Utility method to format a date.
   * 
   * @param date
   * @param locale
   * @return localized date
   */
  public static String formatDate(Date date, Locale locale) {
    // A new format is built on each call. SimpleDateFormat is not thread-safe, so the format is
    // not kept in shared state.
    return getDateFormat(DateFormat.SHORT, locale).format(date);
  }

  /**
   * Utility method to format a date-time.
   * 
   * @param date
   * @param locale
   * @return localized date
   */
  public static String formatDateTime(Date date, Locale locale) {
    // 5 is passed as the format type, so the key looked up is DATE_TIME_5.
    String formatStr = getDateTimeFormatString(5, locale);
    if (null != formatStr) {
      SimpleDateFormat format = new SimpleDateFormat(formatStr, locale);
      return format.format(date);
    }
    // Used when the bundle lacks a matching locale or a DATE_TIME_5 entry: short date with medium
    // time.
    return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, locale).format(date);
  }

  /**
   * Returns the raw date format string for the required {@code dateFormatType} for the {@code locale}.
   * 
   * @param dateFormatType The type of date format whose pattern you want.
   * @param locale The locale for which you want a pattern.
   * @return The pattern string or null if the bundle does not match the {@code locale}
   */
  private static String getDateFormatString(int dateFormatType, Locale locale) {
    ResourceBundle l10nDateTimeBndl = LocalizationHelper.getBundle(I18nDateTimeRsrc.BUNDLE_ID, locale);
    // BUNDLE_LOCALE records which locale the loaded bundle really belongs to. ResourceBundle may
    // silently return a parent or default bundle.
    Locale bundleLocale = LocaleConvert.getLocaleFromCode(l10nDateTimeBndl.getString("BUNDLE_LOCALE"));
    // Only an exact locale match counts. For example, asking for fr_CA while the fr bundle loads
    // returns null.
    if (locale.equals(bundleLocale)) {
      String dateFormatKey = "DATE_" + Integer.toString(dateFormatType);
      // The key is built from the DateFormat style number; for example, SHORT (3) gives "DATE_3".
      // A missing key throws MissingResourceException, which is not caught here.
      return l10nDateTimeBndl.getString(dateFormatKey);
    }
    return null;
  }

  /**
   * Returns the raw time format string for the required {@code timeFormatType} for the {@code locale}.
   * 
   * @param timeFormatType The type of time format whose pattern you want.
   * @param locale The locale for which you want a pattern.
   * @return The pattern string or null if the bundle does not match the {@code locale}
   */
  private static String getTimeFormatString(int timeFormatType, Locale locale) {
    ResourceBundle l10nDateTimeBndl = LocalizationHelper.getBundle(I18nDateTimeRsrc.BUNDLE_ID, locale);
    Locale bundleLocale = LocaleConvert.getLocaleFromCode(l10nDateTimeBndl.getString("BUNDLE_LOCALE"));
    if (locale.equals(bundleLocale)) {
      String timeFormatKey = "TIME_" + Integer.toString(timeFormatType);
      // A missing TIME_ key throws MissingResourceException to the caller, unlike the combined
      // lookup below.
      return l10nDateTimeBndl.getString(timeFormatKey);
    }
    return null;
  }

  /**
   * Returns the date-time pattern string that can be used by a {@code SimpleDateFormat}.
   * 
   * @param dateFormatType date format type
   * @param locale resource locale
   * @return String date-time string to be passed to a {@code SimpleDateFormat} object, or null if not found.
   */
  private static String getDateTimeFormatString(int dateFormatType, Locale locale) {
    // Unlike the date and time lookups, a missing bundle or key here is logged and turned into
    // null.
    try {
      ResourceBundle l10nDateTimeBndl = LocalizationHelper.getBundle(I18nDateTimeRsrc.BUNDLE_ID, locale);
      Locale bundleLocale = LocaleConvert.getLocaleFromCode(l10nDateTimeBndl.getString("BUNDLE_LOCALE"));
      if (!locale.equals(bundleLocale)) {
        return null;
      }
      // For example, type 2 gives the key "DATE_TIME_2".
      String dateFormatKey = "DATE_TIME_" + Integer.toString(dateFormatType);
      return l10nDateTimeBndl.getString(dateFormatKey);
    } catch (MissingResourceException e) {
      getLogger().log(Level.WARNING, "Can't find resource for date format type " + dateFormatType + " in Locale " + locale);
    }

    return null;
  }

  /**
   * Returns the logger for this utility class.
   * 
   * @return Instance of the {@code Logger}.
   */
  private static Logger getLogger() {
    return Logger.getLogger(I18nDateTimeUtil.class.getName());
  }

}
