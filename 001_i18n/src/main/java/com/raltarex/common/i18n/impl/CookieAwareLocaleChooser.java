package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.LocaleConvert;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * An extension of the {@link LocaleChooserBase} class.
 * This Locale Chooser will use an internet cookie value, if it exists,
 * and return that value as the chosen Locale.
 * If the cookie doesn't exist, it will fall back on the LocaleChooserBase
 * implementation.
 */
public final class CookieAwareLocaleChooser
    extends LocaleChooserBase
{
    /**
     * The cookie name stays null until setLocaleCookieName is called. With a null name no cookie
     * matches, and the chooser falls back to the base class.
     */
    private String m_localeCookieName;
    
    // ------------------------------------------------------------ Logger
    
    /**
     * Reference to the global logger instance for this class.
     * @return reference to the global logger instance for this class
     */
    private static Logger getLogger()
    {
        return Logger.getLogger(CookieAwareLocaleChooser.class.getName());
    }

    /**
     * Creates a new {@link CookieAwareLocaleChooser} instance.
     * @param config Configured filter definition
     * @param componentName Name of the component that relies on this locale
     *        chooser to get the best locale from the given request.
     */
    public CookieAwareLocaleChooser(final FilterConfig config,
                                    final String componentName)
    {
        super(config, componentName);
        
        if (getLogger().isLoggable(Level.FINEST)) {
            getLogger().finest("Created new instance with config " + config
                    + " and componentName " + componentName);
        }
    }
    
    // ------------------------------------------------------- LocaleChooser
    
    /**
     * Determines the best locale from the request container by looking if a
     * cookie has an explicit Locale value wished by a user. If the cookie has
     * such a value, it is returned by this method.
     * Otherwise this method falls back on the LocaleChooserBase implementation
     * {@link LocaleChooserBase#getBestLocale}.
     * 
     * @param servletReq Http servlet request containing cookies
     * @param servletResp Http response
     * @param srvContext Server servlet context giving access to the informations
     *        maintained by the server about this web application.
     * @return the locale which is the best-match for the given request.
     */
    @Override
    public Locale getBestLocale(final HttpServletRequest servletReq,
                                final HttpServletResponse servletResp,
                                final ServletContext srvContext)
        throws ServletException
    {
        Cookie localeCookie = null;
        Cookie[] cookies = servletReq.getCookies();
        if (cookies != null) {
            // The loop does not stop at the first match, so if several cookies share the name, the
            // last one wins.
            for (Cookie cookie : cookies) {
                if (cookie.getName().equals(m_localeCookieName)) {
                    localeCookie = cookie;
                }
            }
        }
        
        if(localeCookie != null) {
            if (getLogger().isLoggable(Level.FINE)) {
                getLogger().fine("Found locale cookie value " + localeCookie
                        + "");
            }
            // The cookie value is converted as given, so whatever locale it names is returned,
            // whether or not it is one of the supported locales.
            return LocaleConvert.getLocaleFromCode(
                    localeCookie.getValue());
        }
        
        //  No specific cookie value present, fall back on the super-class
        //  algorithm
        
        if (getLogger().isLoggable(Level.FINE)) {
            getLogger().fine("No locale cookie value found, falling back on"
                    + " parent class algorithm");
        }
        // The base-class algorithm is used only when no cookie with the configured name is
        // present.
        return super.getBestLocale(servletReq, servletResp, srvContext);
    }
    
    public String getLocaleCookieName()
    {
        return m_localeCookieName;
    }

    public void setLocaleCookieName(String localeCookieName)
    {
        m_localeCookieName = localeCookieName;
    }
}
