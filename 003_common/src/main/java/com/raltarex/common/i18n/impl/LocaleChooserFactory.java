package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.IBestLocaleChooserFactory;
import com.raltarex.common.i18n.ILocaleChooser;

import javax.servlet.FilterConfig;

/**
 * Implementation of {@link com.raltarex.common.i18n.IBestLocaleChooserFactory}
 * for getting the best Locale within a collection of desired Locales to
 * associate with the user.
 */
public final class LocaleChooserFactory
    implements IBestLocaleChooserFactory
{
    /**
     * Builds a new chooser each call; the config argument is passed along but not read by
     * LocaleChooserBase.
     */
    public synchronized ILocaleChooser getBestLocaleChooser(FilterConfig config, String componentName)
    {
        return new LocaleChooserBase(config, componentName);
    }
}
