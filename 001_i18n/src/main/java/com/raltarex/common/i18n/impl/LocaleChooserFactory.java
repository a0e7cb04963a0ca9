package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.IBestLocaleChooserFactory;
import com.raltarex.common.i18n.ILocaleChooser;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.FilterConfig;

/**
 * The factory for {@link com.raltarex.common.i18n.ILocaleChooser}. Returns an instance
 * of {@link LocaleChooserBase} for the factory without any params.
 * <br/><br/>
 * If you need to reimplement this class, you MUST keep the no-arg constructor,
 * and it MUST return the correct subclass of ILocaleChooser.
 *
 * @see LocaleChooserBase
 * @see com.raltarex.common.i18n.ILocaleChooser
 */
public final class LocaleChooserFactory implements IBestLocaleChooserFactory {
    /**
     * Looked up on each call instead of cached in a static field.
     */
    private static Logger getLogger () {
        return Logger.getLogger (LocaleChooserFactory.class.getName ());
    }

    /**
     * Returns the instance of {@link LocaleChooserBase}.
     *
     * @return A concrete instance of ILocaleChooser
     */
    @Override
    public synchronized ILocaleChooser
    getBestLocaleChooser (FilterConfig config, String componentName) {
        // A new chooser is built on every call; no instance is shared between components. The
        // method is synchronized, so concurrent calls build one chooser at a time.
        final LocaleChooserBase chooser = new LocaleChooserBase(config, componentName);
        if (getLogger ().isLoggable (Level.FINEST)) {
            getLogger ().finest ("Getting chooser " + chooser.getClass ().getName ()
                + " with parameters config: " + config
                + " and componentName: " + componentName);
        }
        return chooser;
    }
}
