/*
 * Holds a bundle id, a message key and an array of parameters, and turns them into text for a
 * chosen locale only when asked. The typed constructors for 0 to 12 arguments wrap their strings
 * in a String array and pass it to the deprecated Object[] constructor. That constructor stores
 * the fields and, when debug logging is on, logs calls whose parameter count or types do not fit
 * the key. getLocalizedMessage chooses a plain or a formatted lookup depending on whether there
 * are parameters. equals and hashCode compare the parameters element by element.
 */
package com.raltarex.common.i18n;

import com.raltarex.common.i18n.impl.I18nLogger;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;

/**
 * Base class for representing localized messages and translating them to
 * human-readable strings. LocalizedString is the concrete class for containing
 * messages of the framework; to create one instance, call the correct
 * constructor based on the number of parameters required by the
 * <code>MsgKey</code>.
 */
public final class LocalizedString implements Serializable {
    private static final long serialVersionUID = 1L;

    private BundleId m_bundleId = null;
    private MsgKeyAbstract m_key = null;
    /**
     * Elements are expected to be String or Integer, and null elements are allowed; the typed
     * constructors always store a String[], which getArgs relies on.
     */
    private Object[] m_params = null;

    @Deprecated
    public LocalizedString(final BundleId bundleId, final MsgKeyAbstract fdn, final Object[] params) {
        m_bundleId = bundleId;
        // The returned bundle is not kept; getLocalizedMessage looks the message up again through
        // LocalizationHelper with whatever locale it is given.
        LocalizationHelper.getBundle(m_bundleId, Locale.getDefault());
        m_key = fdn;
        m_params = params;

        // check esthetically: did the msg key require the correct number of params? if not, find the bug and fix!
        if (I18nLogger.isDebugEnabled()) {
            // A mismatch is only logged and the object is still built, e.g. a MsgKey12Arg key with
            // 11 params logs a count of 11. params must not be null here when debug is enabled.
            if (fdn.getRequiredNumArgs() != params.length) {
                logInvalidArgsLength(fdn, params.length);
            }
            // validate our parameter types--if they are not all string or integer, there is a bug
            for (final Object param : params) {
                // Offending values are still stored in m_params; the check only reports them
                // together with the call stack that created them.
                if (param != null && !((param instanceof Integer) || (param instanceof String))) {
                    I18nLogger.debug(getClass(), "Invalid parameter type: " + param.getClass().getName());
                    // The exception is never thrown; it exists only so its stack trace shows which
                    // caller built this object.
                    final Exception e = new Exception("Stack trace:");
                    PrintWriter writer = null;
                    try {
                        final StringWriter stackTrace = new StringWriter();
                        writer = new PrintWriter(stackTrace);
                        e.printStackTrace(writer);
                        I18nLogger.debug(getClass(), stackTrace.toString());
                    } finally {
                        if (writer != null) {
                            writer.close();
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the current stack, skipping every frame whose class is LocalizedString, including the
     * chained constructors and this method. It logs the first outside frame, which is the code
     * that supplied the wrong count, and then stops. If no such frame exists, nothing is logged.
     */
    private void logInvalidArgsLength(final MsgKeyAbstract fdn, final Integer paramsLength) {
        final Exception e = new Exception("Stack analysis");
        final StackTraceElement[] stack = e.getStackTrace();
        for (final StackTraceElement element : stack) {
            if (element.getClassName().equals(getClass().getName())) {
                continue; // it's the constructor, move up to the stack frame above us
            }
            final String message = "Method {0}.{1}({0}:{2}) passed incorrect number of parameters ({3}) to constructor for key type {4}";
            I18nLogger.debug(
                    getClass(),
                    MessageFormat.format(
                            message,
                            element.getClassName(),
                            element.getMethodName(),
                            element.getLineNumber(),
                            paramsLength,
                            fdn.getClass().getName()));
            break;
        }
    }

    @Deprecated
    public LocalizedString(final BundleId bundleId, final MsgKeyAbstract fdn, final String... params) {
        // The cast makes this call resolve to the Object[] constructor; without it, the String...
        // overload would be the most specific match and this constructor would call itself.
        this(bundleId, fdn, (Object[]) params);
    }

    public LocalizedString(final BundleId bundleId, final MsgKey0Arg fdn) {
        // An empty array, not null, makes getLocalizedMessage take the no-argument lookup and
        // avoids a null length check in the debug code.
        this(bundleId, fdn, new String[0]);
    }

    /**
     * Each typed constructor builds an array of exactly as many strings as it takes, in parameter
     * order, so param1 is at index 0 of the array used for formatting.
     */
    public LocalizedString(final BundleId bundleId, final MsgKey1Arg fdn, final String param1) {
        this(bundleId, fdn, new String[] {
                param1
        });
    }

    public LocalizedString(final BundleId bundleId, final MsgKey2Arg fdn, final String param1, final String param2) {
        this(bundleId, fdn, new String[] {
                param1,
                param2
        });
    }

    public LocalizedString(
            final BundleId bundleId,
            final MsgKey3Arg fdn,
            final String param1,
            final String param2,
            final String param3) {
        this(bundleId, fdn, new String[] {
                param1,
                param2,
                param3
        });
    }

    public LocalizedString(
            final BundleId bundleId,
            final MsgKey4Arg fdn,
            final String param1,
            final String param2,
            final String param3,
            final String param4) {
        this(bundleId, fdn, new String[] {
                param1,
                param2,
                param3,
                param4
        });
    }

    public LocalizedString(
            final BundleId bundleId,
            final MsgKey5Arg fdn,
            final String param1,
            final String param2,
            final String param3,
            final String param4,
            final String param5) {
        this(bundleId, fdn, new String[] {
                param1,
                param2,
                param3,
                param4,
                param5
        });
    }

    public LocalizedString(
            final BundleId bundleId,
            final MsgKey6Arg fdn,
            final String param1,
            final String param2,
            final String param3,
            final String param4,
            final String param5,
            final String param6) {
        this(bundleId, fdn, new String[] {
                param1,
                param2,
                param3,
                param4,
                param5,
                param6
        });
    }

    public LocalizedString(
            final BundleId bundleId,
            final MsgKey7Arg fdn,
            final String param1,
            final String param2,
            final String param3,
            final String param4,
            final String param5,
            final String param6,
            final String param7) {
        this(bundleId, fdn, new String[] {
                param1,
                param2,
                param3,
                param4,
                param5,
                param6,
                param7
        });
    }

    public LocalizedString(
            final BundleId bundleId,
            final MsgKey8Arg fdn,
            final String param1,
            final String param2,
            final String param3,
            final String param4,
            final String param5,
            final String param6,
            final String param7,
            final String param8) {
        this(bundleId, fdn, new String[] {
                param1,
                param2,
                param3,
                param4,
                param5,
                param6,
                param7,
                param8
        });
    }

    public LocalizedString(
            final BundleId bundleId,
            final MsgKey9Arg fdn,
            final String param1,
            final String param2,
            final String param3,
            final String param4,
            final String param5,
            final String param6,
            final String param7,
            final String param8,
            final String param9) {
        this(bundleId, fdn, new String[] {
                param1,
                param2,
                param3,
                param4,
                param5,
                param6,
                param7,
                param8,
                param9
        });
    }

    public LocalizedString(
            final BundleId bundleId,
            final MsgKey10Arg fdn,
            final String param1,
            final String param2,
            final String param3,
            final String param4,
            final String param5,
            final String param6,
            final String param7,
            final String param8,
            final String param9,
            final String param10) {
        this(bundleId, fdn, new String[] {
                param1,
                param2,
                param3,
                param4,
                param5,
                param6,
                param7,
                param8,
                param9,
                param10
        });
    }

    public LocalizedString(
            final BundleId bundleId,
            final MsgKey11Arg fdn,
            final String param1,
            final String param2,
            final String param3,
            final String param4,
            final String param5,
            final String param6,
            final String param7,
            final String param8,
            final String param9,
            final String param10,
            final String param11) {
        this(bundleId, fdn, new String[] {
                param1,
                param2,
                param3,
                param4,
                param5,
                param6,
                param7,
                param8,
                param9,
                param10,
                param11
        });
    }

    public LocalizedString(
            final BundleId bundleId,
            final MsgKey12Arg fdn,
            final String param1,
            final String param2,
            final String param3,
            final String param4,
            final String param5,
            final String param6,
            final String param7,
            final String param8,
            final String param9,
            final String param10,
            final String param11,
            final String param12) {
        this(bundleId, fdn, new String[] {
                param1,
                param2,
                param3,
                param4,
                param5,
                param6,
                param7,
                param8,
                param9,
                param10,
                param11,
                param12
        });
    }

    /**
     * Copies the key, bundle id and parameters straight from the exception without chaining to the
     * main constructor, so no bundle is loaded here and no debug checks run.
     */
    public LocalizedString(LocalizedException cause) {
        m_key = cause.getMessageKey();
        m_bundleId = cause.getBundleId();
        m_params = cause.getLocString().getParams();
    }

    /**
     * Simple copy constructor
     *
     * @param localizedString
     *            LocalizedString object to make a copy of
     */
    public LocalizedString(LocalizedString localizedString) {
        // getKey and getParams return MsgKeyAbstract and Object[], so this call resolves to the
        // Object[] constructor. The copy keeps a reference to the same parameter array rather than
        // cloning it.
        this(localizedString.getBundleId(), localizedString.getKey(), localizedString.getParams());
    }

    public BundleId getBundleId() {
        return m_bundleId;
    }

    public MsgKeyAbstract getKey() {
        return m_key;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it change this object and its
     * equals and hashCode results.
     */
    public Object[] getParams() {
        return m_params;
    }

    public String[] getArgs() {
        // The cast succeeds only when the stored array's runtime type is String[]; an array built
        // as Object[] through the deprecated constructor throws ClassCastException.
        return (String[]) getParams();
    }

    public String getLocalizedMessage(final Locale locale) {
        String msg;
        // With null or empty params, the key must actually be a MsgKey0Arg, or the cast throws
        // ClassCastException.
        if (m_params == null || m_params.length == 0) {
            msg = LocalizationHelper.getString(m_bundleId, (MsgKey0Arg) m_key, locale);
        } else {
            msg = LocalizationHelper.getFormattedString(m_bundleId, m_key, locale, m_params);
        }
        // if, for some reason, we could not find the message, try to return the
        // raw message key
        if (msg == null || msg.isEmpty()) {
            // An unresolved or empty lookup result falls back to the key's own toString, so the
            // method does not return null from this path unless that toString does.
            msg = m_key.toString();
        }
        return msg;
    }

    @Override
    public String toString() {
        // Falls back to Object.toString when there is nothing to look up: bundle or key missing,
        // or no params for a key that is not a MsgKey0Arg. Otherwise it formats for the JVM
        // default locale.
        if (m_bundleId == null || m_key == null || (m_params == null && !(m_key instanceof MsgKey0Arg))) {
            return super.toString();
        }
        return getLocalizedMessage(Locale.getDefault());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalizedString that = (LocalizedString) o;

        if (m_bundleId != null ? !m_bundleId.equals(that.m_bundleId) : that.m_bundleId != null) return false;
        if (m_key != null ? !m_key.equals(that.m_key) : that.m_key != null) return false;
        // Arrays.equals compares element by element, and two null arrays count as equal.
        if (!Arrays.equals(m_params, that.m_params)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = m_bundleId != null ? m_bundleId.hashCode() : 0;
        result = 31 * result + (m_key != null ? m_key.hashCode() : 0);
        // Arrays.hashCode hashes the elements, matching the element-wise comparison in equals.
        result = 31 * result + (m_params != null ? Arrays.hashCode(m_params) : 0);
        return result;
    }
}
