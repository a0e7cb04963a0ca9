package com.raltarex.common.i18n;

import java.util.Locale;

/**
 * ILocalizedException provides an interface for getting localized message on a <code>java.lang.Throwable</code>. <br/>
 * This interface is implemented mostly by {@link Exception} and {@link Error} classes which wish to provide localized messages.
 * 
 */
public interface ILocalizedException {
  /**
   * See {@link Throwable#getMessage()}
   */
  @Deprecated
  public String getMessage();

  /**
   * See {@link Throwable#getLocalizedMessage()}
   */
  @Deprecated
  public String getLocalizedMessage();

  /**
   * Returns the description for the exception in the given locale.
   * 
   * @param loc The locale for which localized description is to be returned
   * @return The localized description of this exception. <code>null</code> If this exception was not passed a <code>LocalizedString</code>.
   */
  public String getLocalizedMessage(Locale loc);

  /**
   * Returns {@code LocalizedString} object underlying the exception object.
   * 
   * @return <code>LocalizedString</code> object or <code>null</code> if no <code>LocalizedString</code> object has been passed for this
   * exception.
   */
  public LocalizedString getLocString();

}
