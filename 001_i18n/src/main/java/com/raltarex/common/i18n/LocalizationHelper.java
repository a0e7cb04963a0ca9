package com.raltarex.common.i18n;

import com.raltarex.common.i18n.client.LocaleUtils;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * {@code LocalizationHelper} provides utility methods for internationalized application development. {@code LocalizationHelper} is designed so
 * that it does not depend on the presentation layer (eg. servlets). This class should be used in any environment that requires
 * internationalization.
 * 
 */
public final class LocalizationHelper {

  /**
   * Java Locale delimiter is an underscore: '_'.
   * 
   * @see java.util.Locale.Builder#setLocale(java.util.Locale)
   */
  public static final char JAVA_LOCALE_DELIMITER = '_';

  /**
   * XML Locale delimiter is a dash (minus): '-'.
   * 
   * @see java.util.Locale#forLanguageTag(String)
   */
  public static final char XML_LOCALE_DELIMITER = '-';

  /**
   * Private constructor because this class shouldn't be instantiated.
   */
  private LocalizationHelper() {
  }

  //
  // Methods for getting a resourceBundle
  //

  /**
   * Get the appropriate {@code ResourceBundle} for a given bundle class for the given locale and classLoader. If the locale is not present, it
   * will return a bundle for the default locale.
   * 
   * @param bundleId Bundle ID which identifies the bundle whose {@code ResourceBundle} is to be returned.
   * @param loc Locale for which the {@code ResourceBundle} is required.
   * @param loader classLoader which should be used to search for class for the relevant {@code bundleName}.
   * @return A {@code ResourceBundle} for the specified class loaded by given classLoader.
   */
  public static ResourceBundle getBundle(BundleId bundleId, Locale loc, ClassLoader loader) {
    // bundleId.toString() is the base name searched for. The lookup falls back through parent and
    // default-locale bundles and throws MissingResourceException if none exists.
    return java.util.ResourceBundle.getBundle(bundleId.toString(), loc, loader);
  }

  /**
   * Get the appropriate ResourceBundle for a given bundle class for the given locale in the default classLoader. If the locale is not
   * present, it will return a bundle for the default locale.
   * 
   * @param bundleId Bundle ID which identifies the bundle whose {@code ResourceBundle} is to be returned.
   * @param loc Locale for which the {@code ResourceBundle} is required.
   * @return a {@code ResourceBundle} for the specified class loaded by default classLoader.
   */
  public static ResourceBundle getBundle(BundleId bundleId, Locale loc) {
    return java.util.ResourceBundle.getBundle(bundleId.toString(), loc);
  }

  //
  // Methods for getting a single String from a bundle.
  //

  /**
   * Returns the unformatted string corresponding to key {@code key} in {@code bundle}, for the specified {@code bundleName} and Locale
   * {@code loc}. An exception is thrown if the key is not found, rather than returning {@code null}.
   * 
   * @param bundleName Bundle ID which identifies the bundle.
   * @param key The keyword used to lookup a particular string. Note that this key can only have 0 substitution arguments.
   * @param loc Locale from which the the string is to be searched.
   * @return the unformatted string corresponding to key {@code key} in bundle {@code bundle} for the specified {@code bundleName} and Locale
   * {@code loc}.
   * @exception MissingResourceException if key can't be found in the given bundle for the specified Locale.
   */
  public static String getString(BundleId bundleName, MsgKey0Arg key, Locale loc) throws MissingResourceException {
    ResourceBundle rb = ResourceBundle.getBundle(bundleName.toString(), loc);
    return getString(rb, key);
  }

  /**
   * Returns the unformatted string corresponding to key {@code key} in given {@code bundle}.
   * 
   * @param bundle {@code ResourceBundle} to be searched.
   * @param key The keyword used to lookup a particular string. Note that this key can only have 0 substitution arguments.
   * @return the string corresponding to key {@code key} in the specified {@code bundle}.
   * @exception MissingResourceException if key can't be found in the given <code>ResourceBundle bundle</code>.
   */
  public static String getString(ResourceBundle bundle, MsgKey0Arg key) throws MissingResourceException {
    return bundle.getString(key.toString());
  }

  /**
   * Gets a formatted string.
   * 
   * @param bundleName Bundle's name.
   * @param key Keyword used to look up a string.
   * @param loc Locale.
   * @return a formatted string.
   */
  public static String getFormattedString(BundleId bundleName, MsgKey0Arg key, Locale loc) {
    return getString(bundleName, key, loc);
  }

  /**
   * Gets a formatted string.
   * 
   * @param bundleName Bundle's name.
   * @param key Keyword used to look up a string.
   * @param loc Locale.
   * @param arg1 First argument.
   * @return a formatted string.
   */
  public static String getFormattedString(BundleId bundleName, MsgKey1Arg key, Locale loc, String arg1) {
    return getFormattedString(bundleName, key, loc, new String[] {arg1});
  }

  /**
   * Gets a formatted string.
   * 
   * @param bundleName Bundle's name.
   * @param key Keyword used to look up a string.
   * @param loc Locale.
   * @param arg1 First parameter argument. Null values are not handled.
   * @param arg2 Second parameter argument. Null values are not handled.
   * @return A formatted string.
   */
  public static String getFormattedString(BundleId bundleName, MsgKey2Arg key, Locale loc, String arg1, String arg2) {
    return getFormattedString(bundleName, key, loc, new String[] {arg1, arg2});
  }

  /**
   * Gets a formatted string.
   * 
   * @param bundleName Bundle's name.
   * @param key Keyword used to look up a string.
   * @param loc Locale.
   * @param arg1 First parameter argument. Null values are not handled.
   * @param arg2 Second parameter argument. Null values are not handled.
   * @param arg3 Third parameter argument. Null values are not handled.
   * @return A formatted string.
   */
  public static String getFormattedString(BundleId bundleName, MsgKey3Arg key, Locale loc, String arg1, String arg2, String arg3) {
    return getFormattedString(bundleName, key, loc, new String[] {arg1, arg2, arg3});
  }

  /**
   * Gets a formatted string.
   * 
   * @param bundleName Bundle's name.
   * @param key Keyword used to look up a string.
   * @param loc Locale.
   * @param arg1 First parameter argument. Null values are not handled.
   * @param arg2 Second parameter argument. Null values are not handled.
   * @param arg3 Third parameter argument. Null values are not handled.
   * @param arg4 Fourth parameter argument. Null values are not handled.
   * @return A formatted string.
   */
  public static String getFormattedString(BundleId bundleName, MsgKey4Arg key, Locale loc, String arg1, String arg2, String arg3, String arg4) {
    return getFormattedString(bundleName, key, loc, new String[] {arg1, arg2, arg3, arg4});
  }

  /**
   * Gets a formatted string.
   * 
   * @param bundleName Bundle's name.
   * @param key Keyword used to look up a string.
   * @param loc Locale.
   * @param arg1 First parameter argument. Null values are not handled.
   * @param arg2 Second parameter argument. Null values are not handled.
   * @param arg3 Third parameter argument. Null values are not handled.
   * @param arg4 Fourth parameter argument. Null values are not handled.
   * @param arg5 Fifth parameter argument. Null values are not handled.
   * @return A formatted string.
   */
  public static String getFormattedString(BundleId bundleName, MsgKey5Arg key, Locale loc, String arg1, String arg2, String arg3, String arg4,
      String arg5) {
    return getFormattedString(bundleName, key, loc, new String[] {arg1, arg2, arg3, arg4, arg5});
  }

  /**
   * Gets a formatted string.
   * 
   * @param bundleName Bundle's name.
   * @param key Keyword used to look up a string.
   * @param loc Locale.
   * @param arg1 First parameter argument. Null values are not handled.
   * @param arg2 Second parameter argument. Null values are not handled.
   * @param arg3 Third parameter argument. Null values are not handled.
   * @param arg4 Fourth parameter argument. Null values are not handled.
   * @param arg5 Fifth parameter argument. Null values are not handled.
   * @param arg6 Sixth parameter argument. Null values are not handled.
   * @return A formatted string.
   */
  public static String getFormattedString(BundleId bundleName, MsgKey6Arg key, Locale loc, String arg1, String arg2, String arg3, String arg4,
      String arg5, String arg6) {
    return getFormattedString(bundleName, key, loc, new String[] {arg1, arg2, arg3, arg4, arg5, arg6});
  }

  /**
   * Gets a formatted string.
   * 
   * @param bundleName Bundle's name.
   * @param key Keyword used to look up a string.
   * @param loc Locale.
   * @param arg1 First parameter argument. Null values are not handled.
   * @param arg2 Second parameter argument. Null values are not handled.
   * @param arg3 Third parameter argument. Null values are not handled.
   * @param arg4 Fourth parameter argument. Null values are not handled.
   * @param arg5 Fifth parameter argument. Null values are not handled.
   * @param arg6 Sixth parameter argument. Null values are not handled.
   * @param arg7 Seventh parameter argument. Null values are not handled.
   * @return A formatted string.
   */
  public static String getFormattedString(BundleId bundleName, MsgKey7Arg key, Locale loc, String arg1, String arg2, String arg3, String arg4,
      String arg5, String arg6, String arg7) {
    return getFormattedString(bundleName, key, loc, new String[] {arg1, arg2, arg3, arg4, arg5, arg6, arg7});
  }

  /**
   * Returns the text corresponding to key {@code key} for the given {@code bundleName} and {@code loc}, subject to all specified substitutions
   * taking place in each replacement argument.
   * 
   * @param bundleName Name (ID) of the bundle in which {@code key} is to be searched.
   * @param key This key must be one of the keys which explicitly supports {@code N} substitution arguments.
   * @param loc Locale for which the bundle has to be searched.
   * @param args {@code Object} array with substitutions.
   * @return the appropriately localized string with all substitutions performed on each replacement argument.
   * @deprecated This is the old API so it can operate on any MsgKey client extension. It has been deprecated to highlight the access to the
   * elements of {@code args}. Those items usually come from the callers, so they should be converted to String explicitly as needed.
   * @see #getFormattedString(ResourceBundle, MsgKey1Arg, String)
   * @see #getFormattedString(ResourceBundle, MsgKey2Arg, String, String)
   * @see #getFormattedString(ResourceBundle, MsgKey3Arg, String, String, String)
   * @see MessageFormat#format(Object)
   */
  @Deprecated
  public static String getFormattedString(BundleId bundleName, MsgKeyAbstract key, Locale loc, Object[] args) {
    return getFormattedString(ResourceBundle.getBundle(bundleName.toString(), loc), key, args);
  }

  /**
   * Returns the text corresponding to key {@code key} for the given {@code bundleName} and {@code loc}, subject to all specified substitutions
   * taking place in each replacement argument.
   * 
   * @param bundleName Name (ID) of the bundle in which {@code key} is to be searched.
   * @param key This key must be one of the keys which explicitly supports {@code N} substitution arguments.
   * @param loc Locale for which the bundle has to be searched.
   * @param args the {@code String} elements from the array will be formatted by {@link MessageFormat#format(Object)}.
   * @return the appropriately localized string with all substitutions performed on each replacement argument.
   * @see #getFormattedString(ResourceBundle, MsgKey1Arg, String)
   * @see #getFormattedString(ResourceBundle, MsgKey2Arg, String, String)
   * @see #getFormattedString(ResourceBundle, MsgKey3Arg, String, String, String)
   */
  static String getFormattedString(BundleId bundleName, MsgKeyAbstract key, Locale loc, String[] args) {
    return getFormattedString(ResourceBundle.getBundle(bundleName.toString(), loc), key, args);
  }

  /**
   * Returns the text corresponding to {@code key} from {@code bundle}, subject to all specified substitutions taking place in each replacement
   * argument.
   * 
   * @param bundle Properties bundle which key is to be looked up.
   * @param key This key must be one of the keys which explicitly supports N substitution arguments.
   * @param args substitution arguments. If {@code null} or empty, the unformatted string is returned.
   * @return the appropriately localized string with all substitutions performed on each replacement argument.
   * @exception MissingResourceException if key can't be found in the given <code>ResourceBundle bundle</code>.
   * @see MessageFormat#format(Object)
   */
  private static String getFormattedString(ResourceBundle bundle, MsgKeyAbstract key, Object[] args) throws MissingResourceException {
    // The pattern is parsed before the argument check, so a malformed pattern throws
    // IllegalArgumentException even when no arguments are given.
    MessageFormat fmt = new MessageFormat(bundle.getString(key.toString()));
    if (null == args || args.length < 1) {
      // With no arguments, the raw string is returned without MessageFormat processing, so quote
      // and brace escapes stay as written. The cast assumes the key is a MsgKey0Arg; another key
      // type with a null or empty array fails with ClassCastException.
      return getString(bundle, (MsgKey0Arg) key);
    }
    // Extra arguments are ignored and missing ones leave their placeholders as "{n}" in the
    // output.
    return fmt.format(args);
  }

  /**
   * Returns the formatted string corresponding to key {@code key} in the given {@code bundle}, subject to all substitutions specified in each
   * replacement parameter {@code arg1}.
   * 
   * @param bundle {@code ResourceBundle} to be searched.
   * @param key The keyword used to lookup a particular string. This key must support 1 substitution argument.
   * @param arg1 Null values are not handled.
   * @return the formatted and localized string corresponding to key {@code key} from {@code bundle}, subject to all specified substitutions
   * taking place in the replacement argument
   * @see #getFormattedString(ResourceBundle, MsgKeyAbstract, Object[])
   */
  public static String getFormattedString(ResourceBundle bundle, MsgKey1Arg key, String arg1) {
    return getFormattedString(bundle, key, new String[] {arg1});
  }

  /**
   * Returns the formatted string corresponding to key {@code key} in the given {@code bundle}, subject to all substitutions specified in each
   * replacement parameter {@code arg1 ... argn}.
   * 
   * @param bundle {@code ResourceBundle} to be searched.
   * @param key The keyword used to lookup a particular string. This key must support 2 substitution arguments.
   * @param arg1 First parameter argument. Null values are not handled.
   * @param arg2 Second parameter argument. Null values are not handled.
   * @return the formatted and localized string corresponding to key {@code key} from {@code bundle}, subject to all specified substitutions
   * taking place in each replacement argument.
   * @see #getFormattedString(ResourceBundle, MsgKeyAbstract, Object[])
   */
  public static String getFormattedString(ResourceBundle bundle, MsgKey2Arg key, String arg1, String arg2) {
    return getFormattedString(bundle, key, new String[] {arg1, arg2});
  }

  /**
   * Returns the formatted string corresponding to key {@code key} in the given {@code bundle}, subject to all substitutions specified in each
   * replacement parameter {@code arg1 ... arg3}.
   * 
   * @param bundle {@code ResourceBundle} to be searched.
   * @param key The keyword used to lookup a particular string. This key must support 3 substitution arguments.
   * @param arg1 First parameter argument. Null values are not handled.
   * @param arg2 Second parameter argument. Null values are not handled.
   * @param arg3 Third parameter argument. Null values are not handled.
   * @return the formatted and localized string corresponding to key {@code key} from {@code bundle}, subject to all specified substitutions
   * taking place in each replacement argument.
   * @see #getFormattedString(ResourceBundle, MsgKeyAbstract, Object[])
   */
  public static String getFormattedString(ResourceBundle bundle, MsgKey3Arg key, String arg1, String arg2, String arg3) {
    return getFormattedString(bundle, key, new String[] {arg1, arg2, arg3});
  }

  /**
   * Checks whether the bundle contains a given message key.
   * 
   * @param bundle The ResourceBundle.
   * @param key A given message key.
   * @return A boolean. The method will return false if the bundle does not contain the key or throw exception if one of the args is null.
   */
  public static boolean containsKey(ResourceBundle bundle, MsgKeyAbstract key) {
    boolean containsKey = false;
    // getKeys includes parent-bundle keys, so a key that only the parent defines still counts.
    Enumeration<String> keys = bundle.getKeys();
    while (keys.hasMoreElements()) {
      String k = keys.nextElement();
      if (k.equals(key.toString())) {
        containsKey = true;
        break;
      }
    }
    return containsKey;
  }

  /**
   * Utility method to format a date for the locale.
   * 
   * @param date the date to be formatted.
   * @param locale the locale desired.
   * @return localized date.
   */
  public static String formatDate(Date date, Locale locale) {
    // This uses the JDK short date only and ignores the date-time bundle that
    // I18nDateTimeUtil.formatDate consults.
    return DateFormat.getDateInstance(DateFormat.SHORT, locale).format(date);
  }

  /**
   * Utility method to format a date-time for the locale.
   * 
   * @param date
   * @param locale
   * @return localized date
   */
  public static String formatDateTime(Date date, Locale locale) {
    // Short date with medium time, matching the fallback in I18nDateTimeUtil.formatDateTime.
    return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, locale).format(date);
  }

  /**
   * Validates that the locale code string (<language>_<country>, for example, en_US) has valid length, format and characters.
   * 
   * @param localeCode the locale String to be validated
   * @return boolean, true if locale string is valid
   * @deprecated Use {@link com.raltarex.common.i18n.client.LocaleUtils#validateLocaleString(String)}.
   */
  @Deprecated
  public static boolean validateLocaleString(String localeCode) {
    return LocaleUtils.validateLocaleString(localeCode);
  }

  /**
   * Validates that the locale code string (<language>_<country>_<variant>, for example, en_US_umun) has valid length, format and characters.
   * 
   * @param localeCode the locale String to be validated
   * @param delimiter delimiter string between language, country, and variant of the locale string
   * @return boolean, true if locale string is valid
   * @deprecated Use {@link com.raltarex.common.i18n.client.LocaleUtils#validateLocaleString(String, char)}.
   */
  @Deprecated
  public static boolean validateLocaleString(String localeCode, char delimiter) {
    return LocaleUtils.validateLocaleString(localeCode, delimiter);
  }
}
