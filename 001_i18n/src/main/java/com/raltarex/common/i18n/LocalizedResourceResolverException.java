package com.raltarex.common.i18n;

/**
 * Thrown by a {@link com.raltarex.common.i18n.impl.LocalizedResourceResolver} when a resource
 * cannot be resolved for a locale.
 */
public class LocalizedResourceResolverException extends Exception {
    /**
     * Keep this value fixed; changing it makes instances serialized before the change unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message the description of the failure.
     */
    public LocalizedResourceResolverException(String message) {
        super(message);
    }
}
