package com.raltarex.common.i18n.impl;

import com.raltarex.common.i18n.BundleId;
import com.raltarex.common.i18n.I18nRsrc;
import com.raltarex.common.i18n.LocalizationHelper;
import com.raltarex.common.i18n.LocalizedException;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * A Servlet component that filters all HTTP requests for JavaScript elements
 * and, if found, will inject resource bundle content into the HTTP response.
 */
public final class I18nServletFilter implements Filter
{

    /**
     * The object-begin and key-value fragments are passed through MessageFormat, which treats
     * single quotes as quoting characters, so they must contain none. For bundle "com.x.Msgs" the
     * fragments produce a script element declaring "var com_x_Msgs = {", one quoted key-value line
     * per entry, and a closing "};".
     */
    private static final String L10N_OBJECT_BEGIN =
        "<script type=\"text/javascript\">\n var {0} = ";
    private static final String L10N_ARRAY_BEGIN = "{\n";
    private static final String L10N_KEY_AND_VALUE =
        "    \"{0}\": \"{1}\"";
    private static final String L10N_OBJECT_END = "}; \n</script>\n";

    /**
     * Pattern to look for Javascript references in a GWT module
     */
    private static final Pattern JS_REGEX_PATTERN =
        Pattern.compile("src=\"([^\"]*nocache.js)\"");

    /**
     * Pattern to find bundle name if defined in a Javascript reference in
     * a GWT module
     */
    private static final Pattern BUNDLE_REF_REGEX_PATTERN =
        Pattern.compile("GWT_BUNDLE_ID.*=.*'(.*)'.*");

    /**
     * Location of the gwt bundle mapping file
     */
    private static final String GWT_BUNDLE_MAP_PROPERTIES =
        "/gwt-bundle-map.properties";

    /**
     * The {@link FilterConfig} object containing servlet configuration data
     */
    private FilterConfig m_conf;

    /**
     * List of resource bundle names to inject into the response. Provided
     * by initialization parameters whose names contain "gwt.bundle"
     * in the web.xml file. If this list is empty, bundle names
     * are searched for in the GWT HTML content.
     */
    private static final List<String> BUNDLE_NAMES =
        Collections.synchronizedList(new ArrayList<String>());

    /**
     * <code>true</code> if GWT bundle map has been loaded
     */
    private static boolean g_bundleMapLoaded = false;

    /**
     * The GWT bundle map maps the names of Javascript files to the names
     * of the resource bundles used by each of them
     */
    static final ConcurrentHashMap<String, List<String>> GWT_BUNDLE_MAP =
        new ConcurrentHashMap<String, List<String>>();

    /**
     * Data structure for locale specific bundle items.
     */
    private static final ConcurrentHashMap<String, ConcurrentHashMap<Locale, StringBuffer>>
        BUNDLE_JS_DEFINITIONS = new ConcurrentHashMap<String, ConcurrentHashMap<Locale, StringBuffer>>();

    /**
     * An array to specify the type of files to skip when injecting
     * UI strings. Contains static web resources not for humans, like
     * CSS and graphic files.
     */
    private final static List<String> SKIP_TYPES =
        Collections.synchronizedList(new ArrayList<String>());

    /**
     * The name of the init parameter holding the name of the locale cookie
     * which is set with the user's locale if enabled. Value is "locale-cookie".
     */
    public static final String LOCALE_COOKIE = "locale-cookie";

    /**
     * The request URI processed by doFilter().
     */
    private static ThreadLocal<String> g_userReqURI = null;

    // static initializations
    static
    {
        SKIP_TYPES.add(".css");
        SKIP_TYPES.add(".png");
        SKIP_TYPES.add(".ico");
        SKIP_TYPES.add(".jpg");
        SKIP_TYPES.add(".js");
        SKIP_TYPES.add(".gif");
        g_userReqURI = new ThreadLocal<String>();
    }

    /**
     * Initialize the servlet filter.
     */
    @Override
    public synchronized void init(FilterConfig conf)
    {
        m_conf = conf;
        final Enumeration params = m_conf.getInitParameterNames();
        String pname;
        while (params.hasMoreElements())
        {
            pname = (String) params.nextElement();
            // The match is on the parameter name, and its value is the bundle name. Because the
            // list is static, each filter instance's init appends its names, and repeats are kept.
            if (pname.contains("gwt.bundle")) // case sensitive
            {
                BUNDLE_NAMES.add(m_conf.getInitParameter(pname));
            }
        }

        // The flag is static, so the map is read once per class loader even with several filter
        // instances. loadBundleMap also sets the flag when loading fails.
        if (!g_bundleMapLoaded)
        {
            loadBundleMap();
            g_bundleMapLoaded = true;
        }

        I18nLogger.debug(this.getClass(), "initialized");
    }

    @Override
    public void destroy()
    {
    }

    @Override
    /**
     * doFilter() is the main method of the i18n servlet. If the HTTP
     * response type calls for it, a JavaScript block will be inserted
     * into the HTTP response which contains localized strings from Java
     * ResourceBundles.<br>
     * The locale for bundle insertions is taken from the request. If a
     * cookie name is configured with the init parameter
     * {@link #LOCALE_COOKIE}, a cookie with that name is set to the locale.
     */
    public void doFilter(ServletRequest req, ServletResponse res,
            FilterChain fc) throws IOException, ServletException
    {
        final HttpServletRequest oriRequest = (HttpServletRequest) req;
        final HttpServletResponse oriResponse = (HttpServletResponse) res;
        // The container returns its default locale when the request has no Accept-Language header,
        // so loc is not null.
        final Locale loc = req.getLocale();

        final String cookieName;
        // init writes m_conf under this lock, so reading it under the same lock makes the value
        // visible to request threads.
        synchronized (this)
        {
            cookieName = m_conf.getInitParameter(LOCALE_COOKIE);
        }

        if (cookieName != null)
        {
            // The value is the locale's string form, such as "en_US". The cookie is set on every
            // request, including skipped ones, and its path "/" sends it for the whole host.
            final Cookie localeCookie =
                new Cookie(cookieName, loc.toString());

            logLocaleCookie(oriRequest, loc, cookieName);

            localeCookie.setPath("/");
            oriResponse.addCookie(localeCookie);
        }

        boolean skipType = false;
        final String urlPathInfo = oriRequest.getPathInfo();
        String ext = null;

        if (urlPathInfo != null)
        {
            if (urlPathInfo.contains("."))
            {
                // The extension keeps its dot and follows the last dot, so "/img/a.b.png" gives
                // ".png". The list match is case sensitive, so ".PNG" is not skipped. Only path
                // info is examined, so a request without path info is never skipped by type.
                ext = urlPathInfo.substring(urlPathInfo.lastIndexOf('.'));
                if (SKIP_TYPES.contains(ext))
                {
                    skipType = true;
                }
            }
        }

        // Later methods read the URI through this thread-local, both for log messages and as the
        // cache key. Each request overwrites the value left on its thread.
        g_userReqURI.set(oriRequest.getRequestURI());

        final String method = oriRequest.getMethod();
        // && binds tighter than ||, so the request passes through when the method is neither GET
        // nor POST, or when the type is skipped.
        if (!method.equalsIgnoreCase("GET") &&
            !method.equalsIgnoreCase("POST") ||
            skipType)
        {
            if (!method.equalsIgnoreCase("GET") &&
                !method.equalsIgnoreCase("POST"))
            {
                I18nLogger.debug(this.getClass(),
                                 "URI: " + g_userReqURI.get() +
                                 " ignored: request method is '" + method + "'");
            }

            if (skipType)
            {
                I18nLogger.debug(this.getClass(),
                                 "URI: " + g_userReqURI.get() +
                                 " ignored: type is " + ext);
            }

            // Skipped requests pass through unbuffered and get no cache headers.
            fc.doFilter(oriRequest, oriResponse);

            return;
        }

        final I18nResponseWrapper resWrapper = new I18nResponseWrapper(
                oriResponse);

        // Downstream output collects in the wrapper's buffer. The wrapper's flushBuffer and
        // setContentLength do nothing, so they do not reach the real response.
        fc.doFilter(oriRequest, resWrapper);

        // Headers and length can no longer change once the response is committed, so the filter
        // returns here without writing the buffered content.
        if (resWrapper.isCommitted())
        {
            I18nLogger.debug(this.getClass(),
                             "URI " + g_userReqURI.get() +
                             " ignored: response already committed");
            return;
        }

        final byte[] contentBytes = resWrapper.getData();
        // The buffered bytes are decoded as UTF-8 here and re-encoded as UTF-8 after insertion,
        // whatever charset the response declares.
        final StringBuffer content =
            new StringBuffer(new String(contentBytes, "UTF-8"));

        // An empty body still goes through writeResponse, so the no-cache headers and a zero
        // content length are set.
        if (contentBytes.length == 0)
        {
            I18nLogger.debug(this.getClass(),
                             "URI " + g_userReqURI.get() +
                             "ignored: empty response");
            writeResponse(oriResponse, contentBytes);
            oriResponse.flushBuffer();
            return;
        }

        final StringBuffer bundleDefs;
        // Lookup and insertion happen under one lock, so two requests cannot both find the URI
        // missing and overwrite each other's per-locale map. The cache key is the request URI,
        // which excludes the query string, plus the locale.
        synchronized (this)
        {
            if (BUNDLE_JS_DEFINITIONS.containsKey(g_userReqURI.get()) &&
                    BUNDLE_JS_DEFINITIONS.get(g_userReqURI.get()).containsKey(
                        loc))
            {
                I18nLogger.debug(this.getClass(),
                                 "Inserting cached bundle definitions" +
                                 " for URI " + g_userReqURI.get() +
                                 " and locale " + loc);
                bundleDefs =
                    BUNDLE_JS_DEFINITIONS.get(g_userReqURI.get()).get(loc);
            }
            else
            {
                bundleDefs = buildJsBundleDefs(content, loc);

                // An empty result is not stored, so a page without bundle references is searched
                // again on every request.
                if (bundleDefs.length() == 0)
                {
                    I18nLogger.debug(this.getClass(),
                                     "URI: " + g_userReqURI.get() +
                                     " added to skip list: no resource " +
                                     "bundle references found");
                }
                else if (BUNDLE_JS_DEFINITIONS.containsKey(g_userReqURI.get()))
                {
                    I18nLogger.debug(this.getClass(),
                                     "Adding bundle definitions " +
                                     "URI " + g_userReqURI.get() +
                                     " for new locale " + loc + " to cache");
                    BUNDLE_JS_DEFINITIONS.get(g_userReqURI.get()).put(
                        loc, bundleDefs);

                }
                else
                {
                    final ConcurrentHashMap<Locale, StringBuffer> newMap
                        = new ConcurrentHashMap<Locale, StringBuffer>();

                    newMap.put(loc, bundleDefs);
                    I18nLogger.debug(this.getClass(),
                                     "Inserting bundle definitions" +
                                     " for URI " + g_userReqURI.get() +
                                     " and locale " + loc + " to cache");
                    BUNDLE_JS_DEFINITIONS.put(g_userReqURI.get(), newMap);
                }
            }
        }

        if (bundleDefs.length() == 0)
        {
            I18nLogger.debug(this.getClass(),
                             "No bundle references found for URI " +
                             g_userReqURI.get() + " and locale " + loc +
                             ": no bundle insertions");
            writeResponse(oriResponse, contentBytes);
        }
        else
        {
            final int insertPoint = calculateInsertPoint(content);
            I18nLogger.debug(this.getClass(),
                             "URI: " + g_userReqURI.get() +
                             ": inserting resource bundle contents" +
                             " for locale " + loc + " at position " +
                             insertPoint);
            content.insert(insertPoint, bundleDefs);
            final byte[] newContentBytes = content.toString().getBytes("UTF-8");
            writeResponse(oriResponse, newContentBytes);
        }

        oriResponse.flushBuffer();
    }

    /**
     * Write locale cookie debug messages if debug is enabled.
     */
    private void logLocaleCookie(final HttpServletRequest oriRequest,
            final Locale loc, final String cookieName)
    {
        // Returning early avoids scanning cookies when their messages would be discarded.
        if (!I18nLogger.isDebugEnabled())
        {
            return;
        }

        I18nLogger.debug(this.getClass(), "Setting locale-cookie " +
                         cookieName +
                         " to " + loc);

        final Cookie[] cookies = oriRequest.getCookies();
        if (cookies != null)
        {
            for (Cookie cookie : cookies)
            {
                if (cookie.getName().equals(cookieName))
                {
                    I18nLogger.debug(this.getClass(),
                                     "Found locale cookie " +
                                     cookieName + " in request" +
                                     " with value " + cookie.getValue());
                    if (!cookie.getValue().equals(loc.toString()))
                    {
                        I18nLogger.debug(this.getClass(),
                                         "Cookie value will be changed" +
                                         " from " + cookie.getValue() +
                                         " to " + loc);
                    }
                    // The scan stops at the first cookie with that name, so the final message
                    // appears only when none matched.
                    return;
                }
            }
        }

        I18nLogger.debug(this.getClass(),
                         "No locale cookie found with name " + cookieName);
    }

    /**
     * Build the entire JavaScript contents object that represents the
     * localized bundle definitions for the HTTP response content and
     * locale specified.
     *
     * @param content the contents of the HTTP response
     * @param loc the Locale of the content to be inserted
     * @return the JavaScript code to be inserted into the content response.
     * This is a set of JavaScript Objects containing localized UI strings.
     * @throws ServletException when an exception occurs
     */
    StringBuffer buildJsBundleDefs(final StringBuffer content,
            final Locale loc) throws ServletException
    {
        I18nLogger.debug(this.getClass(),
                         "URI: " + g_userReqURI.get() +
                         ": searching for bundle references");

        final StringBuffer bundleDefs = new StringBuffer();
        final List<String[]> gwtModuleJsPairs = findGwtJsReferences(content);

        final ServletContext sContext;
        synchronized (this)
        {
            sContext = m_conf.getServletContext();
        }

        for (String[] gwtModuleJsPair : gwtModuleJsPairs)
        {
            final String gwtModule = gwtModuleJsPair[0];
            final String gwtJsRef = gwtModuleJsPair[1];
            final List<String> bundleRefs;
            // Map keys are file names only, such as "mod.nocache.js", so equal names under
            // different modules share one entry. Names found by searching are not added to this
            // map; reuse comes from the per-URI cache in doFilter.
            if (GWT_BUNDLE_MAP.containsKey(gwtJsRef))
            {
                bundleRefs = GWT_BUNDLE_MAP.get(gwtJsRef);
                I18nLogger.debug(this.getClass(),
                                 "URI: " + g_userReqURI.get() +
                                 ": retrieving cached bundle definitions" +
                                 " for GWT module " + gwtModule +
                                 " and Javascript reference " + gwtJsRef +
                                 " and locale " + loc);
            }
            else
            {
                I18nLogger.debug(this.getClass(),
                                 "URI: " + g_userReqURI.get() +
                                 ": nothing cached for GWT module " +
                                 gwtModule + " and Javascript reference " +
                                 gwtJsRef + ", will search response content");
                // getResourcePaths returns null when the module path holds no resources, and
                // findGwtHtmlReferences accepts null.
                final List<String> gwtHtmlRefs =
                    findGwtHtmlReferences(sContext.getResourcePaths(gwtModule));

                bundleRefs = findBundleReferences(sContext, gwtHtmlRefs);
                I18nLogger.debug(this.getClass(),
                                 "URI: " + g_userReqURI.get() +
                                 ": found bundle references: " + bundleRefs +
                                 "for GWT module " + gwtModule +
                                 " and Javascript reference " + gwtJsRef);
            }

            bundleDefs.append(concatenateBundleContents(bundleRefs, loc));
        }

        return bundleDefs;
    }

    /**
     * Search response content and find references to JavaScript files.
     *
     * @param content the contents of the HTTP response
     * @return a list of all JavaScript references, each represented in two
     * parts: the GWT module name and the Javascript file reference
     */
    List<String[]> findGwtJsReferences(final StringBuffer content)
    {
        final Matcher m = JS_REGEX_PATTERN.matcher(content);
        final List<String[]> gwtJsRefs =
            Collections.synchronizedList(new ArrayList<String[]>());
        String[] gwtModuleJsPair;
        int slashPos, modBegin;
        String modStr;
        while (m.find())
        {
            modStr = m.group(1);
            // Group 1 is not optional in the pattern, so a successful find always sets it.
            if (modStr == null)
            {
                throw new IllegalStateException();
            }

            gwtModuleJsPair = new String[2];
            slashPos = modStr.lastIndexOf('/');

            // This splits the src value into a module path and a file name.
            // "app/mod/mod.nocache.js" gives "/mod" and "mod.nocache.js", and "mod.nocache.js"
            // gives "/" and itself. A single leading slash, as in "/x.nocache.js", lands in the
            // else branch and keeps the slash in the file name.
            if (slashPos > 0)
            {
                modBegin = modStr.lastIndexOf('/', slashPos -1);
                if (modBegin == -1)
                {
                    // The leading slash is added because getResourcePaths requires a path that
                    // begins with "/". "mod/mod.nocache.js" gives "/mod".
                    gwtModuleJsPair[0] = "/" + modStr.substring(0, slashPos);
                }
                else
                {
                    gwtModuleJsPair[0] = modStr.substring(modBegin, slashPos);
                }
                gwtModuleJsPair[1] = modStr.substring(slashPos+1);
            }
            else
            {
                gwtModuleJsPair[0] = "/";
                gwtModuleJsPair[1] = modStr;
            }

            gwtJsRefs.add(gwtModuleJsPair);

            I18nLogger.debug(this.getClass(),
                             "URI: " + g_userReqURI.get() +
                             ": found GWT Javascript reference " +
                             gwtModuleJsPair[1] + " for GWT Module " +
                             gwtModuleJsPair[0]);
        }

        return gwtJsRefs;
    }

    /**
     * Find the first GWT HTML file among the resource paths of the GWT
     * module.
     *
     * @param resourcePaths the Set of resource paths in the GWT module
     * @return A list holding the first GWT HTML file reference, if any
     */
    List<String> findGwtHtmlReferences(final Set resourcePaths)
    {
        final List<String> gwtHtmlRefs =
            Collections.synchronizedList(new ArrayList<String>());

        if (resourcePaths != null)
        {
            String resourcePathStr;
            for (Object resourcePath : resourcePaths)
            {
                resourcePathStr = (String) resourcePath;
                // Only the first match is kept, and Set order is unspecified, so with several such
                // files the choice depends on the container. The suffix also matches names ending
                // in "nocache.html".
                if (resourcePathStr.endsWith("cache.html"))
                {
                    gwtHtmlRefs.add(resourcePathStr);
                    I18nLogger.debug(this.getClass(),
                                     "URI: " + g_userReqURI.get() +
                                     ": found GWT HTML reference: " +
                                     resourcePathStr);
                    break;
                }
            }
        }

        return gwtHtmlRefs;
    }

    /**
     * Find all occurrences of references to Java ResourceBundles represented
     * in the GWT HTML file. The GWT HTML file is the file that is preloaded
     * into the browser by the Javascript referenced in the response content.
     *
     * @param sContext the ServletContext of the GWT module containing the
     * GWT HTML file (and all relevant resources)
     * @param gwtHtmlRefs A list of GWT HTML file references
     * @return a List of ResourceBundle names referenced within the GWT HTML
     * file
     * @throws ServletException when an exception occurs
     */
    List<String> findBundleReferences(final ServletContext sContext,
            final List<String> gwtHtmlRefs)
        throws ServletException
    {
        String bundleRef;
        String bundleName;
        final List<String> bundleRefs =
            Collections.synchronizedList(new ArrayList<String>());

        for (String gwtHtmlRef : gwtHtmlRefs)
        {
            final InputStream is =
                sContext.getResourceAsStream("/"+gwtHtmlRef);

            final String htmlFileContent;
            try
            {
                htmlFileContent = convertStreamToString(is);
            }
            catch (IOException ie)
            {
                throw new ServletException(ie);
            }

            // Search the file for bundle references
            if (BUNDLE_NAMES.isEmpty())
            {
                I18nLogger.debug(this.getClass(),
                                 "URI: " + g_userReqURI.get() +
                                 ": no bundle list defined in web.xml" +
                                 ", will search response content using reg-ex: " +
                                 BUNDLE_REF_REGEX_PATTERN);
                // The dot does not cross line ends, so each match lies within one line. With the
                // greedy wildcards, the captured group is the text between the last two single
                // quotes on that line. "GWT_BUNDLE_ID = 'com_x_Msgs';" yields "com_x_Msgs".
                final Matcher m =
                    BUNDLE_REF_REGEX_PATTERN.matcher(htmlFileContent);
                while (m.find())
                {
                    bundleRef = m.group(1);
                    if (bundleRef == null)
                    {
                        throw new IllegalStateException();
                    }

                    // Underscores become dots, so "com_x_Msgs" names the bundle "com.x.Msgs". A
                    // bundle whose real name contains an underscore cannot be found this way.
                    bundleName = bundleRef.replace('_', '.').trim();
                    // A bundle referenced several times in the file is added only once.
                    if (!bundleRefs.contains(bundleName))
                    {
                        bundleRefs.add(bundleName);
                    }

                    I18nLogger.debug(this.getClass(),
                                     "URI: " + g_userReqURI.get() +
                                     ": Found GWT ResourceBundle " +
                                     "reference: " + bundleRef);
                }
            }
            else
            {
                I18nLogger.debug(this.getClass(),
                                 "URI: " + g_userReqURI.get() +
                                 ": found pre-defined bundle names " +
                                 "in web.xml, searching for exact class" +
                                 " references");
                // Iterating a synchronized list requires holding its lock, or a concurrent init
                // could change it mid-loop.
                synchronized (BUNDLE_NAMES)
                {
                    String gwtBundleName;
                    for (String brname : BUNDLE_NAMES)
                    {
                        bundleName = brname;
                        // Both the dotted name and its underscore form count as a reference in the
                        // file.
                        gwtBundleName = brname.replace(".", "_");
                        I18nLogger.debug(this.getClass(),
                                         "URI: " + g_userReqURI.get() +
                                         ": searching for occurrences of " +
                                         bundleName + " or " +
                                         gwtBundleName + " in response");

                        if (htmlFileContent.contains(bundleName) ||
                                htmlFileContent.contains(gwtBundleName))
                        {
                            bundleRefs.add(bundleName);
                            I18nLogger.debug(this.getClass(),
                                             "URI: " + g_userReqURI.get() +
                                             ": found GWT ResourceBundle " +
                                             "reference: " + bundleName);
                        }
                    }
                }
            }
        }

        return bundleRefs;
    }

    /**
     * Concatenate all bundle contents into one HTML string.
     *
     * @param bundleRefs a List of bundle names found in the GWT HTML file
     * @param loc the Locale of the content to be inserted
     * @return A StringBuffer containing the HTML/Javascript content that will
     * be inserted into the original response
     * @throws ServletException when an exception occurs
     */
    StringBuffer concatenateBundleContents(final List<String> bundleRefs,
                                           final Locale loc)
        throws ServletException
    {
        final StringBuffer javaScriptDefs = new StringBuffer();
        for (String bundleName : bundleRefs)
        {
            I18nLogger.debug(this.getClass(),
                             "URI: " + g_userReqURI.get() +
                             ": injecting contents of bundle " +
                             bundleName + " into response");
            javaScriptDefs.append(getBundleContents(bundleName, loc));
        }

        return javaScriptDefs;
    }

    /**
     * Generate a Javascript object containing all localized strings
     * defined in a Java ResourceBundle
     *
     * @param bundleName the name of the Java class definition that contains
     * the localized string values
     * @param loc the Locale to be inserted for localized string values
     * @return a JavaScript object containing all localized strings defined in
     * a Java ResourceBundle
     * @throws ServletException if the resource bundle does not exist
     */
    StringBuffer getBundleContents(final String bundleName, final Locale loc)
        throws ServletException
    {
        final ResourceBundle bndl;
        final StringBuffer bundleDef = new StringBuffer();

        try
        {
            bndl = LocalizationHelper.getBundle(new BundleId(bundleName), loc);
        }
        catch (MissingResourceException e)
        {
            throw new ServletException(e);
        }

        // The variable name is the bundle name with dots replaced by underscores, for example
        // com_x_Msgs for "com.x.Msgs".
        String begin =
            MessageFormat.format(L10N_OBJECT_BEGIN, bundleName.replace(".", "_"));
        begin += L10N_ARRAY_BEGIN;

        bundleDef.append(begin);

        // The TreeSet sorts the keys so output is stable across requests, and its last element
        // tells which entry gets no trailing comma. getKeys also returns keys inherited from
        // parent bundles.
        final TreeSet<String> keys =
            new TreeSet<String>(
                    Collections.list(bndl.getKeys()));
        String message;
        for (String key : keys)
        {
            // Backslashes are doubled first, so the escapes added by the later replacements are
            // not doubled again. "</" becomes "<\/" so that a value cannot end the surrounding
            // script element.
            message =
                MessageFormat.format(L10N_KEY_AND_VALUE, key,
                        bndl.getString(key).replace("\\", "\\\\")
                            .replace("\"", "\\\"").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r")
                            .replace("</", "<\\/"));
            if (key.equals(keys.last()))
            {
                bundleDef.append(message).append('\n');
            }
            else
            {
                bundleDef.append(message).append(',').append('\n');
            }
        }
        // An empty bundle still yields a valid empty object.
        bundleDef.append(L10N_OBJECT_END);

        return bundleDef;
    }

    /**
     * Calculate the insert point in the Http response of the JavaScript
     * objects.
     *
     * @param content the Http response contents (returned to the browser)
     * @return the position in the HTML response to insert the Javascript
     * @throws ServletException when an exception occurs
     */
    int calculateInsertPoint(final StringBuffer content)
        throws ServletException
    {
        final int insertPoint;

        final int pos1 = content.lastIndexOf("</body>");
        final int pos2 = content.lastIndexOf("</BODY>");
        final int pos3 = content.lastIndexOf("</script>");
        final int pos4 = content.lastIndexOf("</SCRIPT>");

        if (pos1 == -1 && pos2 == -1)
        {
            // Without a closing body tag, the script goes right after the last closing script tag.
            // 9 is the length of "</script>", so a match at 120 gives an insert point of 129. A
            // lower-case match at position 0 is treated as absent and falls through to the
            // upper-case tag.
            insertPoint = (pos3 > 0 ? pos3 + 9 : (pos4 == -1 ? -1 : pos4 + 9));
        }
        else
        {
            // With a closing body tag, the definitions go just before it. The lower-case tag is
            // preferred, and the upper-case one is used only when the lower-case tag is missing or
            // at position 0.
            insertPoint = (pos1 > 0 ? pos1 : pos2);
        }

        // Position 0 counts as failure as well as -1, so definitions are never put at the very
        // start of the content.
        if (insertPoint > 0)
        {
            return insertPoint;
        }

        if (content.length() > 0)
        {
            // The message carries the content length and at most its last 40 characters.
            throw new ServletException(
                new LocalizedException(I18nRsrc.BUNDLE_ID,
                                       I18nRsrc.ERROR_NO_BODY_TAG1,
                                       String.valueOf(content.length()),
                                       content.substring(Math.max(0,
                                                         content.length() -
                                                         40))));
        }

        throw new ServletException(
            new LocalizedException(I18nRsrc.BUNDLE_ID,
                                   I18nRsrc.ERROR_NO_BODY_TAG2,
                                   String.valueOf(content.length())));
    }

    /**
     * Reads the contents of an InputStream into a String
     *
     * @param is the InputStream to convert to a String
     * @return the contents of the InputStream, or an empty String if the
     * stream is null
     * @throws IOException when an exception occurs
     */
    String convertStreamToString(final InputStream is)
        throws IOException
    {
        // A null stream gives "", so a missing HTML file yields no bundle references.
        if (is != null)
        {
            final StringBuilder sb = new StringBuilder();
            String line;

            try (BufferedReader reader =
                     new BufferedReader(new InputStreamReader(is, "UTF-8")))
            {
                    while ((line = reader.readLine()) != null)
                    {
                        // Every line, including the last, ends in "\n", so "\r\n" endings are
                        // normalized.
                        sb.append(line).append("\n");
                    }
            }
            finally
            {
                    is.close();
            }
            return sb.toString();
        }
        return "";
    }


    /**
     * Load GWT Bundle map from file named gwt-bundle-map.properties. This
     * file is optional. If it is missing, the i18n plugin will compute
     * bundle-specific mappings on the fly for each JS resource url request.
     */
    synchronized void loadBundleMap()
    {
        final Properties bundleMap = new Properties();
        InputStream in = null;
        try
        {
            in = this.getClass().getResourceAsStream(GWT_BUNDLE_MAP_PROPERTIES);
            // A missing file makes getResourceAsStream return null and load throw, which the catch
            // treats as no map. The leading slash in the name resolves from the classpath root.
            bundleMap.load(in);
        }
        catch (Exception e)
        {
            I18nLogger.debug(this.getClass(),
                             "Could not load gwt-bundle-map.properties," +
                             " will generate bundle mappings on-the-fly");
            g_bundleMapLoaded = true;
            return;
        }
        finally
        {
            try
            {
                if (in != null)
                {
                    in.close();
                }
            }
            catch (IOException e)
            {
                // not much to do here
            }
        }

        final Enumeration jsFileNames = bundleMap.propertyNames();
        String jsFileName;
        while (jsFileNames.hasMoreElements())
        {
            jsFileName = (String) jsFileNames.nextElement();
            final List<String> bundleList =
                Collections.synchronizedList(new ArrayList<String>());
            final StringTokenizer tk =
                new StringTokenizer(bundleMap.getProperty(jsFileName), ",");
            while (tk.hasMoreTokens())
            {
                bundleList.add(tk.nextToken().trim());
            }

            // A line such as "mod.nocache.js=com.x.A, com.x.B" maps to ["com.x.A", "com.x.B"]. A
            // key with no names is left out, so that file falls back to searching.
            if (bundleList.size() > 0)
            {
                GWT_BUNDLE_MAP.put(jsFileName, bundleList);
            }
        }
    }

    /**
     * Write the content to the response, with headers that prevent the
     * browser from caching it.
     */
    void writeResponse(final HttpServletResponse response,
                       final byte[] content)
        throws IOException
    {
        // The length is the byte count, which for UTF-8 text with non-ASCII characters exceeds the
        // character count.
        response.setContentLength(content.length);
        response.setHeader("Cache-Control","no-store, no-cache");
        // addHeader keeps the earlier Cache-Control value, so both values are sent.
        response.addHeader("Cache-Control", "post-check=0, pre-check=0");
        response.setHeader("Pragma","no-cache");
        response.setHeader("Expires", "-1");
        // Headers are set before writing because they are ignored once the response is committed.
        // Closing the stream commits it.
        final OutputStream out = response.getOutputStream();
        out.write(content);
        out.close();
    }

    /**
     * A Servlet output stream that writes to a wrapped output stream.
     */
    private static class I18nServletOutputStream extends ServletOutputStream
    {
        private final OutputStream m_stream;

        public I18nServletOutputStream(final OutputStream output)
        {
            super();
            m_stream = output;
        }

        /**
         * Only the single-byte write is overridden. Array writes reach it through the OutputStream
         * defaults, one byte at a time.
         */
        @Override
        public void write(final int b) throws IOException
        {
            m_stream.write(b);
        }
    }

    /**
     * An HttpServletResponse wrapper that buffers the response content.
     */
    private static final class I18nResponseWrapper extends
            HttpServletResponseWrapper
    {
        private final ByteArrayOutputStream m_output;
        private I18nServletOutputStream m_i18nOutput = null;
        private PrintWriter m_writer = null;

        private I18nResponseWrapper(HttpServletResponse response)
        {
            super(response);
            m_output = new ByteArrayOutputStream();
        }

        @Override
        public void setContentLength(int len)
        {
            // ignore, since content length of wrapped response will be
            // different
        }

        @Override
        public synchronized ServletOutputStream getOutputStream()
        {
            // This follows the servlet rule that a response uses either its output stream or its
            // writer, never both.
            if (m_writer != null)
            {
                throw new IllegalStateException();
            }

            if (null == m_i18nOutput)
            {
                m_i18nOutput = new I18nServletOutputStream(m_output);
            }
            return m_i18nOutput;
        }

        @Override
        public synchronized PrintWriter getWriter() throws IOException
        {
            if (m_i18nOutput != null)
            {
                throw new IllegalStateException();
            }

            if (null == m_writer)
            {
                // The writer encodes as UTF-8 to match the decoding in doFilter.
                m_writer =
                    new PrintWriter(new OutputStreamWriter(m_output, "UTF-8"));
            }
            return m_writer;
        }

        @Override
        public void flushBuffer() throws IOException
        {
            // ignored; the content is buffered until the filter writes it
        }

        byte[] getData()
        {
            if (m_writer != null)
            {
                // Flushing moves characters still held in the writer and its encoder into m_output
                // before the bytes are copied.
                m_writer.flush();
            }
            return m_output.toByteArray();
        }
    }
}
