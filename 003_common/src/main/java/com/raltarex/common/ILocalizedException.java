package com.raltarex.common;

import java.util.Locale;

/**
 * The Interface ILocalizedException provides the common methods for
 * any Java Exceptions that support localized error messages.
 */
public interface ILocalizedException {

	/**
	 * Returns the localized message for the specified locale.
	 *
	 * @param locale the locale to use to localize the message
	 * @return the localized message
	 */
	public String getLocalizedMessage(Locale locale);

	/**
	 * Returns the localized message for the default locale.
	 *
	 * @return the localized message
	 */
	public String getLocalizedMessage();

	/**
	 * Same as calling getLocalizedMessage().
	 *
	 * @return the localized message
	 */
	public String getMessage();

}
