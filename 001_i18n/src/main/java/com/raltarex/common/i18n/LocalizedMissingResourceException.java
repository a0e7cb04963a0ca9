/*
 * Missing-resource exception that carries, besides the class name and resource key kept by
 * MissingResourceException, a LocalizedString from a bundle id, a message key and up to five
 * arguments. Each constructor also converts that string with toString into the plain detail
 * message the superclass requires, but getMessage and the no-argument getLocalizedMessage are
 * overridden to render the stored string in the default locale instead. Cause-taking overloads
 * attach the cause afterwards with initCause.
 */
package com.raltarex.common.i18n;

import java.util.Locale;
import java.util.MissingResourceException;

public final class LocalizedMissingResourceException extends MissingResourceException implements ILocalizedException
{
	private static final long serialVersionUID = 1;
	/**
	 * Built from the same arguments as the detail message and used for all later rendering.
	 */
	private final LocalizedString m_locString;
	private final BundleId m_bundleId;
	private final MsgKeyAbstract m_key;

	/**
	 * className and key go to the superclass, readable through getClassName and getKey; key here
	 * names the missing resource and is unrelated to the message key taken from msg.
	 */
	public LocalizedMissingResourceException(LocalizedString msg, String className, String key)
	{
		super(msg.toString(), className, key);
		m_locString = msg;
		m_bundleId = msg.getBundleId();
		m_key = msg.getKey();
	}

	public LocalizedMissingResourceException(BundleId bundleId, MsgKey0Arg key, String className, String resourceKey)
	{
		// The string is built twice, once inline for super because nothing may run before that
		// call, and once more to store; both come from the same arguments.
		super(new LocalizedString(bundleId, key).toString(), className, resourceKey);
		m_locString = new LocalizedString(bundleId, key);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedMissingResourceException(BundleId bundleId, MsgKey1Arg key, String arg1, String className, String resourceKey)
	{
		super(new LocalizedString(bundleId, key, arg1).toString(), className, resourceKey);
		m_locString = new LocalizedString(bundleId, key, arg1);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedMissingResourceException(BundleId bundleId, MsgKey2Arg key, String arg1, String arg2, String className, String resourceKey)
	{
		super(new LocalizedString(bundleId, key, arg1, arg2).toString(), className, resourceKey);
		m_locString = new LocalizedString(bundleId, key, arg1, arg2);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedMissingResourceException(BundleId bundleId, MsgKey3Arg key, String arg1, String arg2, String arg3, String className, String resourceKey)
	{
		super(new LocalizedString(bundleId, key, arg1, arg2, arg3).toString(), className, resourceKey);
		m_locString = new LocalizedString(bundleId, key, arg1, arg2, arg3);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedMissingResourceException(BundleId bundleId, MsgKey4Arg key, String arg1, String arg2, String arg3, String arg4, String className, String resourceKey)
	{
		super(new LocalizedString(bundleId, key, arg1, arg2, arg3, arg4).toString(), className, resourceKey);
		m_locString = new LocalizedString(bundleId, key, arg1, arg2, arg3, arg4);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedMissingResourceException(BundleId bundleId, MsgKey5Arg key, String arg1, String arg2, String arg3, String arg4, String arg5, String className, String resourceKey)
	{
		super(new LocalizedString(bundleId, key, arg1, arg2, arg3, arg4, arg5).toString(), className, resourceKey);
		m_locString = new LocalizedString(bundleId, key, arg1, arg2, arg3, arg4, arg5);
		m_bundleId = bundleId;
		m_key = key;
	}

	/**
	 * The superclass constructor used here takes no cause, so it is attached after it with
	 * initCause, which a throwable accepts only once.
	 */
	public LocalizedMissingResourceException(Throwable cause, LocalizedString msg, String className, String key)
	{
		super(msg.toString(), className, key);

		super.initCause(cause);
		m_locString = msg;
		m_bundleId = msg.getBundleId();
		m_key = msg.getKey();
	}

	public LocalizedMissingResourceException(Throwable cause, BundleId bundleId, MsgKey0Arg key, String className, String resourceKey)
	{
		super(new LocalizedString(bundleId, key).toString(), className, resourceKey);
		super.initCause(cause);

		m_locString = new LocalizedString(bundleId, key);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedMissingResourceException(Throwable cause, BundleId bundleId, MsgKey1Arg key, String arg1, String className, String resourceKey)
	{
		super(new LocalizedString(bundleId, key, arg1).toString(), className, resourceKey);
		super.initCause(cause);

		m_locString = new LocalizedString(bundleId, key, arg1);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedMissingResourceException(Throwable cause, BundleId bundleId, MsgKey2Arg key, String arg1, String arg2, String className, String resourceKey)
	{
		super(new LocalizedString(bundleId, key, arg1, arg2).toString(), className, resourceKey);
		super.initCause(cause);

		m_locString = new LocalizedString(bundleId, key, arg1, arg2);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedMissingResourceException(Throwable cause, BundleId bundleId, MsgKey3Arg key, String arg1, String arg2, String arg3, String className, String resourceKey)
	{
		super(new LocalizedString(bundleId, key, arg1, arg2, arg3).toString(), className, resourceKey);
		super.initCause(cause);

		m_locString = new LocalizedString(bundleId, key, arg1, arg2, arg3);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedMissingResourceException(Throwable cause, BundleId bundleId, MsgKey4Arg key, String arg1, String arg2, String arg3, String arg4, String className, String resourceKey)
	{
		super(new LocalizedString(bundleId, key, arg1, arg2, arg3, arg4).toString(), className, resourceKey);
		super.initCause(cause);

		m_locString = new LocalizedString(bundleId, key, arg1, arg2, arg3, arg4);
		m_bundleId = bundleId;
		m_key = key;
	}

	public LocalizedMissingResourceException(Throwable cause, BundleId bundleId, MsgKey5Arg key, String arg1, String arg2, String arg3, String arg4, String arg5, String className, String resourceKey)
	{
		super(new LocalizedString(bundleId, key, arg1, arg2, arg3, arg4, arg5).toString(), className, resourceKey);
		super.initCause(cause);

		m_locString = new LocalizedString(bundleId, key, arg1, arg2, arg3, arg4, arg5);
		m_bundleId = bundleId;
		m_key = key;
	}

	/**
	 * Ignores the detail message given to super at construction and renders the stored string
	 * again, so the default locale in effect at call time decides the text.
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

	/**
	 * Unlike LocalizedException there is no wrapped exception to defer to; the stored string
	 * always answers.
	 */
	@Override
	public String getLocalizedMessage(Locale loc)
	{
		return m_locString.getLocalizedMessage(loc);
	}

	/**
	 * Comes from the constructor arguments or, for the overloads taking a LocalizedString, from
	 * that string.
	 */
	public BundleId getBundleId()
	{
		return m_bundleId;
	}
	
	/**
	 * The message key, not the resource key held by the superclass.
	 */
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
			// Same guard as in LocalizedException: a failure while rendering leaves only the class
			// name, so toString does not throw from the lookup.
			localizedMessage = getLocalizedMessage(Locale.getDefault());
		}
		catch (Exception e)
		{
			localizedMessage = null;
		}

		return (localizedMessage != null) ? s + ": " + localizedMessage : s;
	}
}
