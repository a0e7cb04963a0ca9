/*
 * Unchecked exception whose message is a localized key rather than plain text. Each constructor
 * passes a bundle id, a key typed for 0 to 3 arguments and the matching strings, with an optional
 * leading cause, straight to LocalizedRuntimeException. One constructor instead wraps an existing
 * LocalizedException. No constructor takes a 3-argument key together with a cause.
 */
package com.raltarex.common.i18n;

public class LocalizedUnsupportedOperationException extends LocalizedRuntimeException {
    public LocalizedUnsupportedOperationException(BundleId bundleId, MsgKey1Arg messageKey, String param1) {
        super(bundleId, messageKey, param1);
    }

    public LocalizedUnsupportedOperationException(BundleId bundleId, MsgKey2Arg messageKey, String param1, String param2) {
        super(bundleId, messageKey, param1, param2);
    }

    public LocalizedUnsupportedOperationException(BundleId bundleId, MsgKey3Arg messageKey, String param1, String param2, String param3) {
        super(bundleId, messageKey, param1, param2, param3);
    }

    /**
     * The LocalizedException is handed on unchanged; the superclass decides how its key and
     * parameters are reused.
     */
    public LocalizedUnsupportedOperationException(LocalizedException cause) {
        super(cause);
    }

    public LocalizedUnsupportedOperationException(BundleId bundleId, MsgKey0Arg messageKey) {
        super(bundleId, messageKey);
    }

    public LocalizedUnsupportedOperationException(Throwable cause, BundleId bundleId, MsgKey0Arg messageKey) {
        super(cause, bundleId, messageKey);
    }

    public LocalizedUnsupportedOperationException(Throwable cause, BundleId bundleId, MsgKey1Arg messageKey, String param1) {
        super(cause, bundleId, messageKey, param1);
    }

    public LocalizedUnsupportedOperationException(Throwable cause, BundleId bundleId, MsgKey2Arg messageKey, String param1, String param2) {
        super(cause, bundleId, messageKey, param1, param2);
    }
}
