/*
 * Unchecked argument exception that holds its text as a LocalizedString built from a bundle id, a
 * message key and up to three arguments, rendered per locale on request; every message accessor
 * goes through the locale-taking method.
 */
package com.raltarex.common.i18n;

import java.util.Locale;

public final class LocalizedIllegalArgumentException extends IllegalArgumentException implements ILocalizedException
{
	private static final long serialVersionUID = 1;
	/**
	 * Assigned once in each constructor and only read afterwards.
	 */
	private LocalizedString m_locString;

	public LocalizedIllegalArgumentException(BundleId bundleId, MsgKey0Arg key)
	{
		super();
		m_locString = new LocalizedString(bundleId, key);
	}

	public LocalizedIllegalArgumentException(BundleId bundleId, MsgKey1Arg key, String arg1)
	{
		super();
		m_locString = new LocalizedString(bundleId, key, arg1);
	}

	public LocalizedIllegalArgumentException(BundleId bundleId, MsgKey2Arg key, String arg1, String arg2)
	{
		super();
		m_locString = new LocalizedString(bundleId, key, arg1, arg2);
	}

	public LocalizedIllegalArgumentException(BundleId bundleId, MsgKey3Arg key, String arg1, String arg2, String arg3)
	{
		super();
		m_locString = new LocalizedString(bundleId, key, arg1, arg2, arg3);
	}

	/**
	 * No cause is passed to the implicit super(), so the cause can still be set here, once, with
	 * initCause.
	 */
	public LocalizedIllegalArgumentException(Throwable cause, BundleId bundleId, MsgKey0Arg key)
	{
		this.initCause(cause);
		m_locString = new LocalizedString(bundleId, key);
	}

	@Override
	public String getLocalizedMessage(Locale locale)
	{
		return m_locString.getLocalizedMessage(locale);
	}

	@Override
	public String getLocalizedMessage()
	{
		return getLocalizedMessage(Locale.getDefault());
	}

	/**
	 * Replaces the empty detail message of the superclass with the default-locale text.
	 */
	@Override
	public String getMessage()
	{
		return getLocalizedMessage(Locale.getDefault());
	}

	@Override
	public LocalizedString getLocString()
	{
		return m_locString;
	}
}
