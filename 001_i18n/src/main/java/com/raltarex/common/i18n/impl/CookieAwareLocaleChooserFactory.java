package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.IBestLocaleChooserFactory;
import com.raltarex.common.i18n.ILocaleChooser;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.FilterConfig;

/**
 * Factory creating {@link CookieAwareLocaleChooser} instances.
 */
public final class CookieAwareLocaleChooserFactory
    implements IBestLocaleChooserFactory
{
    /**
     * Reference to the global logger instance for this class.
     * @return reference to the global logger instance for this class
     */
    private static Logger getLogger() {
        return Logger.getLogger(CookieAwareLocaleChooserFactory.class.getName());
    }
    
    /**
     * creates a {@link CookieAwareLocaleChooser} instance using the
     * FilterConfig object.
     *
     * @return an CookieAwareLocaleChooser instance.
     * @throws RuntimeException if the init-param locale-cookie is not set.
     */
    @Override
    public synchronized ILocaleChooser getBestLocaleChooser(
                                           final FilterConfig config,
                                           final String componentName)
    {
        // create an instance of BestLocaleChooser using the Locale Cookie
        CookieAwareLocaleChooser chooser =
                new CookieAwareLocaleChooser(config, componentName);
        
        // The chooser is created before this parameter is checked, so a missing "locale-cookie"
        // parameter still costs one construction before the exception.
        String cookieName = config.getInitParameter("locale-cookie");
        
        if (cookieName != null) {
            chooser.setLocaleCookieName(cookieName);
            
            if (getLogger().isLoggable(Level.FINEST)) {
                getLogger().finest("Created instance with config " + config
                        + " and componentName " + componentName
                        + "");
            }
        } else {
            // This unchecked exception comes out of the filter's init as a RuntimeException, not a
            // ServletException.
            throw new RuntimeException("ServletFilter init-param locale-cookie"
                    + " not set.");
        }
        
        return chooser;
    }
}
