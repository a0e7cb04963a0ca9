package com.raltarex.common.i18n;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Simple implementation of {@link SystemLocaleConfiguration} that provides a fixed default and set of supported locales.
 */
public final class FixedLocaleConfigurationImpl implements SystemLocaleConfiguration {

  /**
   * Default application locale.
   */
  private final Locale m_defaultLocale;

  /**
   * Array of supported locales (API supported).
   */
  private static final Locale[] SUPPORTED_LOCALES = {LocaleHelper.DANISH, LocaleHelper.GERMAN, LocaleHelper.ENGLISH, LocaleHelper.SPANISH,
      LocaleHelper.FRENCH, LocaleHelper.ITALIAN, LocaleHelper.JAPANESE, LocaleHelper.DUTCH, LocaleHelper.PORTUGUESE, LocaleHelper.RUSSIAN,
      LocaleHelper.SWEDISH, LocaleHelper.SIMPLIFIED_CHINESE, LocaleHelper.TRADITIONAL_CHINESE};

  /**
   * Set of supported locales (API supported).
   */
  private static final Set<Locale> SUPPORTED_LOCALES_SET = Collections.unmodifiableSet(new HashSet<Locale>(Arrays.asList(SUPPORTED_LOCALES)));

  /**
   * Constructor taking application default locale.
   * 
   * @param defaultLocale Specifies the application default locale.
   */
  public FixedLocaleConfigurationImpl(Locale defaultLocale) {
    // The field is assigned before the check, but the constructor throws if the check fails, so no
    // instance ever holds an unsupported default. A null default also fails here, since the set
    // holds no null.
    m_defaultLocale = defaultLocale;
    // Membership uses Locale.equals, so a locale with a region or variant, such as en_US, is
    // rejected even though plain English is supported.
    if (!SUPPORTED_LOCALES_SET.contains(m_defaultLocale)) {
      throw new IllegalArgumentException("Default locale must be one of the supported locales");
    }
  }


  /**
   * Returns the application default.
   * 
   * @return The application default locale.
   */
  @Override
  public Locale getApplicationDefaultLocale() {
    return m_defaultLocale;
  }

  /**
   * Returns the display name of a given locale.
   * 
   * @param targetLocale The <code>Locale</code> whose name is to be displayed.
   * @param inLocale The <code>Locale</code> in which the display name should be localized.
   * @return the display name of the <code>targetLocale</code> localized for <code>inLocale</code> which is the user's locale.
   */
  @Override
  public String getDisplayNameForLocale(Locale targetLocale, Locale inLocale) {
    // Display names are delegated so that any special handling for particular display languages
    // stays in one place.
    return LocaleHelper.getDisplayName(targetLocale, inLocale);
  }

  /**
   * Returns a set of supported locales for the API. <br/>
   * 
   * @return the set of <code>Locale</code> supported by the API.
   */
  @Override
  public Set<Locale> getApplicationSupportedLocales() {
    // The returned set is unmodifiable; callers that try to add or remove locales get an
    // UnsupportedOperationException.
    return SUPPORTED_LOCALES_SET;
  }

  /**
   * Returns a set of supported locales for the component group. This implementation returns all the locales supported by the API for any group.
   * 
   * @param groupName the name of the component group.
   * @return the set of <code>Locale</code> supported for the component group.
   */
  @Override
  public Set<Locale> getComponentGroupSupportedLocales(String groupName) {
    // The group name is ignored, so every group reports the same set, including for a null or
    // unknown name.
    return SUPPORTED_LOCALES_SET;
  }
}
