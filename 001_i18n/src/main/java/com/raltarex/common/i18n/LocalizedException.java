/*
 * Checked exception whose text is kept as a LocalizedString built from a bundle id, a message key
 * and zero to five string arguments, and rendered for a locale only when asked. The wrapping
 * constructor instead defers all rendering to another LocalizedException, so a chain of wrappers
 * resolves to the innermost text. getMessage, the no-argument getLocalizedMessage and toString all
 * use the default locale.
 */
package com.raltarex.common.i18n;

import java.util.Locale;

public class LocalizedException extends Exception implements ILocalizedException
{
	private static final long serialVersionUID = 1;
	/**
	 * Non-null only after the wrapping constructor; getLocalizedMessage checks it first.
	 */
	private final LocalizedException m_excp;
	private final LocalizedString m_locString;
	private final BundleId m_bundleId;
	private final MsgKeyAbstract m_key;

	/**
	 * The key type in each overload matches the number of string arguments that follow it; the
	 * bundle id and key are kept beside the string for getBundleId and getMessageKey.
	 */
	public LocalizedException(BundleId bundleId, MsgKey0Arg key)
	{
		super();
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedException(BundleId bundleId, MsgKey1Arg key, String arg1)
	{
		super();
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key, arg1);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedException(BundleId bundleId, MsgKey2Arg key, String arg1, String arg2)
	{
		super();
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key, arg1, arg2);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedException(BundleId bundleId, MsgKey3Arg key, String arg1, String arg2, String arg3)
	{
		super();
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key, arg1, arg2, arg3);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedException(BundleId bundleId, MsgKey4Arg key, String arg1, String arg2, String arg3, String arg4)
	{
		super();
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key, arg1, arg2, arg3, arg4);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedException(BundleId bundleId, MsgKey5Arg key, String arg1, String arg2, String arg3, String arg4, String arg5)
	{
		super();
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key, arg1, arg2, arg3, arg4, arg5);
		m_bundleId = bundleId;
		m_key = key;
	}

	// Wraps another localized exception; its message, string and key are taken over
	public LocalizedException(LocalizedException cause)
	{
		super(cause);
		m_excp = cause;
		// A null cause passes super(cause) but throws NullPointerException here.
		m_locString = cause.getLocString();
		m_bundleId = cause.getBundleId();
		m_key = cause.getMessageKey();
	}

	public LocalizedException(LocalizedString locStr)
	{
		super();
		m_excp = null;
		m_locString = locStr;
		m_bundleId = locStr.getBundleId();
		m_key = locStr.getKey();
	}

	public LocalizedException(Throwable cause, BundleId bundleId, MsgKey0Arg key)
	{
		// The cause only joins the Throwable chain for stack traces; the text still comes from the
		// new string.
		super(cause);
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedException(Throwable cause, BundleId bundleId, MsgKey1Arg key, String arg1)
	{
		super(cause);
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key, arg1);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedException(Throwable cause, BundleId bundleId, MsgKey2Arg key, String arg1, String arg2)
	{
		super(cause);
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key, arg1, arg2);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedException(Throwable cause, BundleId bundleId, MsgKey3Arg key, String arg1, String arg2, String arg3)
	{
		super(cause);
		m_excp = null;
		m_locString = new LocalizedString(bundleId, key, arg1, arg2, arg3);
		m_bundleId = bundleId;
		m_key = key;
	}

	/**
	 * super() stored no detail message, so Throwable alone would report null; the text is rendered
	 * here instead.
	 */
	@Override
	@Deprecated
	public final String getMessage()
	{
		return getLocalizedMessage(Locale.getDefault());
	}

	@Override
	public LocalizedString getLocString()
	{
		return m_locString;
	}

	@Override
	@Deprecated
	public final String getLocalizedMessage()
	{
		return getLocalizedMessage(Locale.getDefault());
	}

	@Override
	public String getLocalizedMessage(Locale loc)
	{
		// For C wrapped by B wrapped by A, A asks B, B asks C, and C renders its own string.
		if (m_excp != null)
			return m_excp.getLocalizedMessage(loc);

		return m_locString.getLocalizedMessage(loc);
	}

	public BundleId getBundleId()
	{
		return m_bundleId;
	}
	
	public final MsgKeyAbstract getMessageKey()
	{
		return m_key;
	}

	@Override
	@Deprecated
	public final String toString()
	{
		String s = this.getClass().getName();
		String localizedMessage;
		try
		{
			// A failing lookup is swallowed so printing the exception cannot throw; like a null
			// message, it leaves just the class name.
			localizedMessage = getLocalizedMessage(Locale.getDefault());
		}
		catch (Exception e)
		{
			localizedMessage = null;
		}

		return (localizedMessage != null) ? s + ": " + localizedMessage : s;
	}
}
