package com.raltarex.common.i18n;

import javax.servlet.FilterConfig;

/**
 * Creates the {@link ILocaleChooser} of a BestLocaleChooserFilter. An implementation is named by
 * the filter's init parameter localeChooserFactoryClass and MUST have a public no-arg constructor.
 */
public interface IBestLocaleChooserFactory {
    /**
     * @param config the filter config
     * @param componentName the resource group of the filter
     * @return the locale chooser for the filter
     */
    ILocaleChooser getBestLocaleChooser(FilterConfig config, String componentName);
}
