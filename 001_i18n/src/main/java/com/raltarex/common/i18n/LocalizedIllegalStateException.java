/*
 * Unchecked state exception holding a LocalizedString made from a bundle id, a message key and at
 * most three arguments; getMessage and the no-argument getLocalizedMessage both render it with the
 * default locale.
 */
package com.raltarex.common.i18n;

import java.util.Locale;

public final class LocalizedIllegalStateException extends IllegalStateException implements ILocalizedException
{
	private static final long serialVersionUID = 1;
	/**
	 * Set once by each constructor and read only by the rendering methods.
	 */
	private LocalizedString m_locString;

	public LocalizedIllegalStateException(BundleId bundleId, MsgKey0Arg key)
	{
		super();
		m_locString = new LocalizedString(bundleId, key);
	}
	
	public LocalizedIllegalStateException(BundleId bundleId, MsgKey1Arg key, String arg1)
	{
		super();
		m_locString = new LocalizedString(bundleId, key, arg1);
	}

	public LocalizedIllegalStateException(BundleId bundleId, MsgKey2Arg key, String arg1, String arg2)
	{
		super();
		m_locString = new LocalizedString(bundleId, key, arg1, arg2);
	}

	public LocalizedIllegalStateException(BundleId bundleId, MsgKey3Arg key, String arg1, String arg2, String arg3)
	{
		super();
		m_locString = new LocalizedString(bundleId, key, arg1, arg2, arg3);
	}

	public LocalizedIllegalStateException(Throwable cause, BundleId bundleId, MsgKey0Arg key)
	{
		// The implicit super() takes no cause, so initCause sets it here; a throwable accepts a
		// cause this way only once.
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
