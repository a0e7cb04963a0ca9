package com.raltarex.common.i18n;

import java.util.Locale;
import java.util.Set;

/**
 * The locale configuration of an application: its default locale, the locales it supports and
 * the display names of locales.
 */
public interface SystemLocaleConfiguration {

  /**
   * @return The application default locale.
   */
  Locale getApplicationDefaultLocale();

  /**
   * @param targetLocale The <code>Locale</code> whose name is to be displayed.
   * @param inLocale The <code>Locale</code> in which the display name should be localized.
   * @return the display name of the <code>targetLocale</code> localized for <code>inLocale</code>.
   */
  String getDisplayNameForLocale(Locale targetLocale, Locale inLocale);

  /**
   * @return the set of <code>Locale</code> supported by the application.
   */
  Set<Locale> getApplicationSupportedLocales();

  /**
   * @param groupName the name of the component group.
   * @return the set of <code>Locale</code> supported for the component group.
   */
  Set<Locale> getComponentGroupSupportedLocales(String groupName);
}
