package com.raltarex.common.i18n.client;

import java.io.Serializable;
import java.util.Locale;

/**
 * Code for variants of a locale identifier.
 */
public class LocaleVariant implements Serializable {
  private static final long serialVersionUID = 1L;

  private String m_variantCode;
  private String m_variantName;

  public static final LocaleVariant ROOT = new LocaleVariant("");

  public LocaleVariant() {
  }

  /**
   * Constructs a new instance with the given variant code.
   *
   * @param code    Valid variant string, made of letters, '@', '_' or '-'
   *
   * @throws IllegalArgumentException if variant code is not valid
   */
  public LocaleVariant(String code) {

    // A null code throws NullPointerException from the validator; the empty code is valid, which
    // is how ROOT is built.
    if ( !validateVariantCode(code)) {
      throw new IllegalArgumentException();
    }

    m_variantCode = code;
    m_variantName = "";
  }

  /**
   * Skips validation and upper-cases the code, while the one-argument constructor keeps the case
   * given. The two can therefore produce unequal instances for the same input.
   */
  public LocaleVariant(String code, String name) {

    m_variantCode = code.toUpperCase(Locale.ENGLISH); // Formatting rule
    m_variantName = name;
  }

  public String getVariantCode() {
    return m_variantCode;
  }

  public void setVariantCode(String variantCode) {
    m_variantCode = variantCode;
  }

  public void setVariantName(String variantName) {
    m_variantName = variantName;
  }

  public String getVariantName() {
    return m_variantName;
  }

  /**
   * Verifies valid variant format.
   * @param code Some user-input string.
   * @return true if valid format, false if otherwise.
   */
  public static boolean validateVariantCode(String code) {    
    // Only letters, '@', '_' and '-' are allowed.
    char[] chars = code.toUpperCase(Locale.ENGLISH).toCharArray();
    for ( char c : chars) {
      if (c < 'A' || c > 'Z') {
        if (c < 'a' || c > 'z') {
          if (c != '@' && c != '_' && c != '-') {
            return false;
          }
        }
      }
    }
    
    return true;
  }

  @Override
  public String toString() {
    return m_variantCode;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LocaleVariant)) return false;

    LocaleVariant that = (LocaleVariant) o;

    if (!m_variantCode.equals(that.m_variantCode)) return false;
    // The name takes part in equality, so a code built with a name differs from the same code
    // built with "".
    if (m_variantName != null ? !m_variantName.equals(that.m_variantName) : that.m_variantName != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = m_variantCode.hashCode();
    result = 31 * result + (m_variantName != null ? m_variantName.hashCode() : 0);
    return result;
  }
}
