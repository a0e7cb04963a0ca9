package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.LocalizedResourceResolverException;

import java.util.Locale;

/**
 * Thrown by {@link LocalizedResourceResolver#getResource(Locale)} when neither the requested
 * locale, its more generic codes, the default locale, the root locale nor English resolve.
 */
public class LocalizedResourceResolverNoDefaultFoundException extends LocalizedResourceResolverException {
    private static final long serialVersionUID = 1L;

    /**
     * @param resolver the resolver that found nothing.
     * @param defaultLocale the default locale of that resolver.
     */
    public LocalizedResourceResolverNoDefaultFoundException(LocalizedResourceResolver<?> resolver, Locale defaultLocale) {
        // A null defaultLocale prints as 'null', but a null resolver throws NullPointerException
        // while this message is built.
        super("No resource found by " + resolver.getClass().getName() + " with default locale '" + defaultLocale + "'");
    }
}
