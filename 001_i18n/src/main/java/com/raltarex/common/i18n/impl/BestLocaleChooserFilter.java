package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.I18nRsrc;
import com.raltarex.common.i18n.IBestLocaleChooserFactory;
import com.raltarex.common.i18n.ILocaleChooser;
import com.raltarex.common.i18n.LocalizationHelper;
import com.raltarex.common.i18n.LocalizedRuntimeException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

/**
 * This Filter is tweaking the Request's locale so that it reports the best
 * locale chosen by the configured locale chooser.
 *
 * <b>preconditions:</b> The filter must be used within a Filter-Chain which
 *                       ensures that each Filter passes the Request object to
 *                       the next element in the Filter-Chain.
 */
public final class BestLocaleChooserFilter
    implements Filter
{
    // constants for filter init params and attribute names
    static final String INIT_PARAM_GROUP = "group";
    /**
     * This init parameter takes a comma-separated list of file extensions, matched against
     * lowercased URI extensions.
     */
    static final String INIT_PARAM_EXCLUDEEXTLIST = "excludeextlist";
    static final String INIT_PARAM_LOCALE_CHOOSER_FACTORY =
            "localeChooserFactoryClass";
    
    /**
     * The request attribute under this key carries the group name, so a second instance of this
     * filter further down the same chain can detect the overlap.
     */
    static final String ATTR_CUR_GROUP = BestLocaleChooserFilter.class.getName()
            + ":current-group";
    static final String EMPTY_STR = "";
    
    // -----------------------------------------------------------   Members
    private String m_groupName;
    private ServletContext m_srvContext;
    // either set explicitly through the constructor or created at init time
    private ILocaleChooser m_chooser;
    /**
     * The set is filled only in init and afterwards only read by doFilter.
     */
    private final Set<String> m_excludeExtList = new HashSet<String>();
    
    /**
     * A chooser given here takes precedence; init then skips asking the factory for one, although
     * the factory parameter is still required.
     */
    BestLocaleChooserFilter(ILocaleChooser chooser)
    {
        m_chooser = chooser;
    }
    
    /**
     * Required no args constructor.
     */
    public BestLocaleChooserFilter()
    {
        // we will create a locale chooser via our factory at init time
        // from within our ServletFilter#init method
        // unless the filter was configured with a locale chooser
        // via constructor parameter.
    }
    
    // -------------------------------------------------  Private Helpers

    /**
     * Computes the file extension of the received uri.
     * @param uri
     * @return file extension e.g. "gif", "html", etc.
     *         or an empty String in case no extension could be computed for the
     *         given uri.
     */
    private String getFileExtension(final String uri)
    {
        if (uri == null) return EMPTY_STR;
        //  Request URI is of the form /<filename>.<extension>
        int lastPeriodPos = uri.lastIndexOf('.');
        // No extension is reported when there is no period, when the period is the first
        // character, or when it is the last character. For example, "a." and ".x" both give "".
        if ((lastPeriodPos <= 0) || (lastPeriodPos >= uri.length() -1)) {
            return EMPTY_STR;
        }
        // The extension is lowercased, so "IMG.GIF" yields "gif", as are the exclude-list entries.
        return uri.substring(lastPeriodPos + 1).toLowerCase();
    }
    
    /**
     * BestLocaleServletRequestWrapper
     *
     * In order to tweak the Request, this class wraps the request which is
     * received in the Filter-chain, and forwards the calls to the wrapped
     * request. There are two two "tweak" points in this class: Method
     * <CODE>getLocale()</CODE> and <CODE>getLocales()</CODE>.
     * Both methods are tweaked to deliver the request's best-locale.
     */
    private class BestLocaleServletRequestWrapper
        extends HttpServletRequestWrapper
    {
        // -----------------------------------------------------------   Members
        private Locale m_bestLocale;
        
        // --------------------------------------------------------  Constructor
        
        /**
         * Creates a new <CODE>BestLocaleServletRequestWrapper</CODE>, which
         * uses the given best locale.
         *
         * @param bestLocale the best locale for the received HTTP Request
         * @param request HTTP Request
         */
        public BestLocaleServletRequestWrapper(final Locale bestLocale,
                                               final HttpServletRequest request)
        {
            super(request); 
            m_bestLocale = bestLocale;
        }
        
        // ---------------------------------------------------------  Accessors
        
        /**
         * @return the best locale for this request, as computed by the
         *         Locale Chooser.
         */
        @Override
        public Locale getLocale() { return m_bestLocale; }
        
        /**
         * Returns the list of preferred locales for this request. As per the
         * interface specification, the first locale on the list is the most
         * preferred, and the last is the least preferred.
         *
         * @return a <CODE>SingleElementEnumeration</CODE> instance providing
         *         access to a single <CODE>Locale</CODE> instance, which is the
         *         content of this class' <CODE>m_bestLocale</CODE> variable.
         */
        @Override
        @SuppressWarnings("unchecked")
        public Enumeration<Locale> getLocales()
        {
            // Callers iterating the locales see only the chosen locale, never the browser's
            // Accept-Language list.
            return new SingleElementEnumeration<Locale>(m_bestLocale);
        }
        
        /**
         * Delegates attribute lookup operation to the wrapped request, except
         * if the attribute name is equal to {@link BestLocaleChooserFilter#ATTR_CUR_GROUP},
         * in which case the current group name is returned.
         * 
         * @param attrName name of the attribute to look for in the request
         * @return value of the attribute with name <code>attrName</code>
         *         contained in the wrapped servlet request, or the value of
         *         the current resource group name if <code>attrName</code>
         *         parameter is equal to {@link BestLocaleChooserFilter#ATTR_CUR_GROUP}.
         */
        @Override
        public Object getAttribute(final String attrName)
        {
            // This override makes wrapped requests report the group, which is what the overlap
            // check in doFilter looks for.
            if (ATTR_CUR_GROUP.equals(attrName)) {
                return m_groupName;
            }
            return super.getAttribute(attrName);
        }
    }

    /**
     * Initializes the filter: creates the locale chooser factory, reads the
     * resource group and the list of excluded file extensions.
     * @param filterConfig Application filter config
     * @throws ServletException if the factory cannot be created or a required
     *         init parameter is missing.
     */
    @Override
    public void init(final FilterConfig filterConfig)  throws ServletException
    {
        //  keep the servlet context for the locale chooser
        m_srvContext = filterConfig.getServletContext();
        
        // the locale chooser factory class is a required init parameter
        String chooserFactoryName = filterConfig.getInitParameter(
                INIT_PARAM_LOCALE_CHOOSER_FACTORY);
        if (chooserFactoryName == null || chooserFactoryName.length() == 0) {
            throw new ServletException(
                new LocalizedRuntimeException(I18nRsrc.BUNDLE_ID,
                                              I18nRsrc.ERROR_NO_CHOOSER_FACTORY,
                                              filterConfig.getFilterName()));
        }
        
        IBestLocaleChooserFactory chooserFactory = null;
        try {
            // The factory is loaded through this filter class's own class loader, so the factory
            // class must be visible to that loader and have a public no-argument constructor.
            Class chooserFactoryClass = this.getClass().getClassLoader()
                   .loadClass(chooserFactoryName);
            chooserFactory =
                (IBestLocaleChooserFactory)chooserFactoryClass.newInstance();
        }
        catch (ClassNotFoundException ex) {
            throw new ServletException(ex);
        }
        catch (IllegalAccessException ex) {
            throw new ServletException(ex);
        }
        catch (InstantiationException ex) {
            throw new ServletException(ex);
        }
        
        // allow filter declarations to tell us which
        // groups to manage
        m_groupName = filterConfig.getInitParameter(INIT_PARAM_GROUP);
        // A missing group fails init even when a chooser was supplied through the constructor.
        if (m_groupName == null || m_groupName.length() == 0) {
            throw new ServletException(
                new LocalizedRuntimeException(I18nRsrc.BUNDLE_ID,
                                              I18nRsrc.ERROR_NO_RESGRP_FOR_FILTER,
                                              filterConfig.getFilterName()));
        }
        
        // let the factory create a chooser for us
        // if we haven't been configured with one
        if (m_chooser == null) {
            m_chooser = chooserFactory.getBestLocaleChooser(filterConfig,
                                                            m_groupName);
        }
        
        String excludeExtList = filterConfig.getInitParameter(INIT_PARAM_EXCLUDEEXTLIST);
        if (excludeExtList != null && excludeExtList.trim().length() > 0) {
            // Entries are trimmed and lowercased like the URI side, so "gif, PNG" gives "gif" and
            // "png"; empty pieces such as those from ",," are skipped.
            String[] split = excludeExtList.trim().toLowerCase().split("\\s*,\\s*");
            for (String excludeExt : split) {
                if (!EMPTY_STR.equals(excludeExt)) {
                    m_excludeExtList.add(excludeExt);
                }
            }
        }
        if (getLogger().isLoggable(Level.FINEST)) {
            getLogger().finest("Initializing Resource-Group[" + m_groupName
                    + "] with m_excludeExtList=" + m_excludeExtList);
        }
    }

    /**
     * <b>Description:</b>
     * Tweaks the Request's locale in order to ensure that the Request locale
     * is set to the best locale chosen by the locale chooser.
     *
     * Requests for excluded file extensions, and requests already handled by
     * another instance of this filter, are passed on unchanged.
     *
     * @param req - HttpServletRequest
     * @param res - HttpServletResponse
     * @param fc - Reference to the filter chain
     *
     * <b>postconditions:</b><br>
     * The received request will be tweaked to deliver the best available
     * locale.
     */
    @Override
    public void doFilter(final ServletRequest req,
                         final ServletResponse res,
                         final FilterChain fc)
        throws IOException, ServletException
    {
        // These casts assume an HTTP container; any other request or response type throws
        // ClassCastException here.
        HttpServletRequest request = (HttpServletRequest)req;
        HttpServletResponse response = (HttpServletResponse)res;
        ServletRequest chainRequest = null;

        // Excluded extensions are checked first, so such requests skip both the overlap check and
        // the chooser.
        if (!m_excludeExtList.isEmpty()
                && m_excludeExtList.contains(getFileExtension(request.getRequestURI())))
        {
            // no filtering for resource that is in the exclude filter extension list
            chainRequest = request;
        }
        else if (request.getAttribute(ATTR_CUR_GROUP) != null) {
            // A non-null group attribute means an earlier instance of this filter already wrapped
            // the request; the clash is logged and this filter passes the request through
            // unchanged.
            String message = LocalizationHelper.getFormattedString(
                    I18nRsrc.BUNDLE_ID, I18nRsrc.ERROR_OVERLAPPING_FILTERS,
                    Locale.getDefault(), request.getRequestURI(),
                    request.getAttribute(ATTR_CUR_GROUP).toString(),
                    m_groupName);
            getLogger().severe(message);
            chainRequest = request;  // skip this filter
        }
        else {

            // The chooser is called on every non-excluded request, so it must tolerate concurrent
            // use.
            Locale bestLocale = m_chooser.getBestLocale(
                request, response, m_srvContext);

            //  And wrap the internal request, which will answer to
            //  <CODE>getLocale()<CODE> and <CODE>getLocales()<CODE> calls with
            //  the best locale we just computed.
            chainRequest = new BestLocaleServletRequestWrapper(bestLocale, request);
            
            if (getLogger().isLoggable(Level.FINEST)) {
                getLogger().finest("Using Resource-Group["
                    + m_groupName + "] with bestLocale[" + bestLocale
                    + "] for " + request.getRequestURI());
            }
        }

        //  Pass the request to the next element of the filter chain.
        fc.doFilter(chainRequest, response);
    }

    /**
     * <b>Description:</b>
     * Nothing to release.
     */
    @Override
    public void destroy() {}
    
    /**
     * Reference to the global logger instance for this class.
     * @return reference to the global logger instance for this class
     */
    private static Logger getLogger()
    {
        return Logger.getLogger(BestLocaleChooserFilter.class.getName());
    }
}
