/*
 * Carries a bundle id, a typed message key and zero to three string parameters in a
 * LocalizedString, and builds the exception's text from it only when asked, so one exception can
 * be shown in any locale. getMessage and the no-argument getLocalizedMessage both use the JVM
 * default locale, and Throwable.toString calls getLocalizedMessage, so logs and stack traces show
 * default-locale text.
 */
package com.raltarex.common;

import com.raltarex.common.i18n.BundleId;
import com.raltarex.common.i18n.LocalizedString;
import com.raltarex.common.i18n.MsgKey0Arg;
import com.raltarex.common.i18n.MsgKey1Arg;
import com.raltarex.common.i18n.MsgKey2Arg;
import com.raltarex.common.i18n.MsgKey3Arg;

import java.util.Locale;

/**
 * An {@link IllegalArgumentException} whose message is a {@link LocalizedString}
 * built from a bundle id, a message key and its parameters.
 */
public final class LocalizedIllegalArgumentException extends IllegalArgumentException implements ILocalizedException {
	private static final long serialVersionUID = 1L;
	/**
	 * Set by every constructor; no message string is passed to the superclass, so all text comes
	 * from here.
	 */
	private LocalizedString m_locString;
	
	public LocalizedIllegalArgumentException(BundleId bundleId, MsgKey0Arg msgKey) {
		m_locString = new LocalizedString(bundleId, msgKey);
	}
	
	public LocalizedIllegalArgumentException(BundleId bundleId, MsgKey1Arg msgKey, String param1) {
		m_locString = new LocalizedString(bundleId, msgKey, param1);
	}
	
	public LocalizedIllegalArgumentException(BundleId bundleId, MsgKey2Arg msgKey, String param1, String param2) {
		m_locString = new LocalizedString(bundleId, msgKey, param1, param2);
	}
	
	public LocalizedIllegalArgumentException(BundleId bundleId, MsgKey3Arg msgKey, String param1, String param2, String param3) {
		m_locString = new LocalizedString(bundleId, msgKey, param1, param2, param3);
	}
	
	/**
	 * Only this constructor records a cause, and only for keys without parameters; initCause
	 * succeeds because the implicit no-argument super call leaves the cause unset.
	 */
	public LocalizedIllegalArgumentException(Throwable cause, BundleId bundleId, MsgKey0Arg msgKey) {
		initCause(cause);
		m_locString = new LocalizedString(bundleId, msgKey);
	}
	
	@Override
	public String getLocalizedMessage(Locale locale) {
		return m_locString.getLocalizedMessage(locale);
	}

	@Override
	public String getLocalizedMessage() {
		return getLocalizedMessage(Locale.getDefault());
	}

	@Override
	public String getMessage() {
		return getLocalizedMessage(Locale.getDefault());
	}
}
