package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.ILocaleChooser;
import com.raltarex.common.i18n.LocaleConvert;
import com.raltarex.common.i18n.LocaleHelper;

import java.util.ArrayList;
import java.util.Collections;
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
 * This class retrieves the locale associated with the cookie Spiffy_Locale. It
 * will not set the cookie, this is done with {@link LocaleSetupBase}.
 * <br/><br/>
 * If you need to customize this class, you should extend it and implement the
 * {@link com.raltarex.common.i18n.ILocaleChooser} interface. The class will also need
 * a new factory {@link LocaleChooserFactory} for creation of the
 * new {@link com.raltarex.common.i18n.ILocaleChooser}.
 * <br/><br/>
 * Most likely you will want to continue to look for the locale in the cookie
 * before performing any custom searches by calling your super class'
 * getBestLocale first.
 * <br/><br/>
 *
 * @see com.raltarex.common.i18n.ILocaleChooser
 * @see com.raltarex.common.i18n.impl.LocaleChooserFactory
 */
@SuppressWarnings({ "UnusedDeclaration" })
public class LocaleChooserBase implements ILocaleChooser {
    // Built once per instance with English as the fallback and LocaleHelper.SUPPORTED_LOCALES as
    // the candidate set.
    private BestLocaleChooser m_chooser;
    private String m_componentName;

    private static Logger getLogger () {
        return Logger.getLogger (LocaleChooserBase.class.getName ());
    }

    /**
     * @param config the filter config
     * @param componentName the name of this component
     *
     */
    public LocaleChooserBase (FilterConfig config, String componentName) {
        if (getLogger ().isLoggable (Level.FINEST)) {
            getLogger ().finest ("Created new instance with componentName " + componentName);
        }
        m_componentName = componentName;
        if (m_chooser == null) {
            final Locale defaultLocale = Locale.ENGLISH;
            m_chooser = new BestLocaleChooser (defaultLocale, LocaleHelper.SUPPORTED_LOCALES);
        }
    }

    /** cookie for storing locale */
    private static final String SPIFFY_APP_LOCALE = "Spiffy_Locale";

    /**
     * Gets the best locale supported. This is the cookie Spiffy_Locale if it
     * exists or the closest match of the HTTP request locale to the
     * supportedLocale list.
     * 
     * @param req the http request
     * @param resp the http response
     * @param servletContext the servlet context
     * @return the best locale
     * @throws javax.servlet.ServletException
     */
    @Override
    public Locale getBestLocale (
        HttpServletRequest req,
        HttpServletResponse resp,
        final ServletContext servletContext)
            throws ServletException {
        // A Spiffy_Locale cookie wins over every request header. The first cookie with that name
        // is used, and its value is converted without checking it against the supported list.
        final Cookie[] cookies = req.getCookies();
        if (cookies != null) {
            for (final Cookie c : cookies) {
                if (c.getName().equals (SPIFFY_APP_LOCALE)) {
                    if (getLogger ().isLoggable (Level.FINE)) {
                        getLogger ().fine ("Found cookie " + SPIFFY_APP_LOCALE + " value " + c.getValue ());
                    }
                    return LocaleConvert.getLocaleFromCode(c.getValue());
                }
            }
        }

        // Per the servlet API, getLocales() is never empty: without an Accept-Language header it
        // yields the server default locale. The list keeps the client's preference order.
        final ArrayList<Locale> requestLocales = Collections.list(req.getLocales());
        // Left empty, so only the request's own locales take part in the match.
        final ArrayList<Locale> preferredLocales = new ArrayList<Locale> ();
        final Locale loc = m_chooser.getBestLocale (preferredLocales, requestLocales);
                
        if (getLogger ().isLoggable (Level.FINE)) {
            getLogger ().fine ("Locale cookie not found, falling back to calculated best-match locale: " + loc);
        }
                
        return loc;
    }

    @Override
    public String toString () {
        return getClass ().getName ()
            + "{"
            + "m_chooser=" + m_chooser
            + ", m_componentName='" + m_componentName + '\''
            + '}';
    }
}
