package com.raltarex.common.i18n;

import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Chooses the locale in which a request is answered.
 *
 * @see com.raltarex.common.i18n.impl.BestLocaleChooserFilter
 */
public interface ILocaleChooser {
    /**
     * Returns the best locale for the given request.
     *
     * @param req the http request
     * @param resp the http response
     * @param servletContext the servlet context
     * @return the best locale
     * @throws ServletException if no locale can be chosen
     */
    Locale getBestLocale(HttpServletRequest req, HttpServletResponse resp, ServletContext servletContext)
            throws ServletException;
}
