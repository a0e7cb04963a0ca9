/*
 * Unchecked exception built either from a bundle id, a message key and up to three arguments, or
 * by wrapping a checked LocalizedException so it can pass through code that does not declare it.
 * Rendering and the message accessors follow the same path as in LocalizedException, delegating to
 * the wrapped exception when there is one.
 */
package com.raltarex.common.i18n;

import java.util.Locale;

public class LocalizedRuntimeException extends RuntimeException implements ILocalizedException
{
	private static final long serialVersionUID = 1;
	/**
	 * Each constructor sets exactly one of these two fields; the other is null.
	 */
	private final LocalizedException m_excp;
	private final LocalizedString m_locString;

	public LocalizedRuntimeException(BundleId bundleId, MsgKey1Arg key, String arg1)
	{
		super();
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key, arg1);
	}

	public LocalizedRuntimeException(BundleId bundleId, MsgKey2Arg key, String arg1, String arg2)
	{
		super();
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key, arg1, arg2);
	}

	public LocalizedRuntimeException(BundleId bundleId, MsgKey3Arg key, String arg1, String arg2, String arg3)
	{
		super();
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key, arg1, arg2, arg3);
	}

	public LocalizedRuntimeException(LocalizedException cause)
	{
		super(cause);
		m_excp = cause;
		// getLocString therefore returns null for a wrapper; the wrapped exception, and so its
		// string, is reached through getCause.
		m_locString = null;
	}

	public LocalizedRuntimeException(BundleId bundleId, MsgKey0Arg key)
	{
		super();
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key);
	}

	public LocalizedRuntimeException(Throwable cause, BundleId bundleId, MsgKey0Arg key)
	{
		super(cause);
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key);
	}

	public LocalizedRuntimeException(Throwable cause, BundleId bundleId, MsgKey1Arg key, String arg1)
	{
		super(cause);
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key, arg1);
	}

	public LocalizedRuntimeException(Throwable cause, BundleId bundleId, MsgKey2Arg key, String arg1, String arg2)
	{
		super(cause);
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key, arg1, arg2);
	}

	@Override
	public final String getLocalizedMessage(Locale loc)
	{
		if (m_excp != null)
			return m_excp.getLocalizedMessage(loc);

		return m_locString.getLocalizedMessage(loc);
	}

	@Override
	@Deprecated
	public final String getMessage()
	{
		return getLocalizedMessage(Locale.getDefault());
	}

	@Override
	@Deprecated
	public final String getLocalizedMessage()
	{
		return getLocalizedMessage(Locale.getDefault());
	}

	@Override
	public LocalizedString getLocString()
	{
		return m_locString;
	}

	@Override
	public String toString()
	{
		String s = this.getClass().getName();
		// Unlike LocalizedException.toString, nothing thrown while rendering is caught here, so a
		// failing lookup makes toString throw.
		String localizedMessage = getLocalizedMessage(Locale.getDefault());

		return (localizedMessage != null) ? s + ": " + localizedMessage : s;
	}
}
