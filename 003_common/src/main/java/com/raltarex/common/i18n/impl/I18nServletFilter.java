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
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Servlet filter that buffers GET and POST responses, finds GWT nocache.js references, and inserts
 * one JavaScript object per referenced ResourceBundle before the closing body tag, or after the
 * last script when there is none.
 */
public final class I18nServletFilter 
    implements javax.servlet.Filter 
{
    private static final Logger LOGGER = Logger.getLogger(
        I18nServletFilter.class.getName() );

    /**
     * MessageFormat patterns: {0} becomes the bundle name with dots turned into underscores, so a
     * bundle named a.b.Msgs yields "var a_b_Msgs = {".
     */
    private static final String L10N_OBJECT_BEGIN = "<script type=\"text/javascript\">\n var {0} = ";
    private static final String L10N_ARRAY_BEGIN = "{\n";
    /**
     * getBundleContents escapes backslashes, quotes, line breaks and "</" in values, so a value
     * stays one string inside these double quotes.
     */
    private static final String L10N_KEY_AND_VALUE = "    \"{0}\": \"{1}\"";
    private static final String L10N_OBJECT_END = "}; \n</script>\n";
    
    private static final Pattern JS_REGEX_PATTERN;

    private static final Pattern BUNDLE_REF_REGEX_PATTERN;

    private static final String GWT_BUNDLE_MAP_PROPERTIES = "/gwt-bundle-map.properties";
    
    private javax.servlet.FilterConfig m_conf;
    
    private static final java.util.List<String> BUNDLE_NAMES;

    // cached mapping of GWT Javascript references to the ResourceBundles they use
    static final java.util.concurrent.ConcurrentHashMap<String, List<String>> GWT_BUNDLE_MAP =
        new java.util.concurrent.ConcurrentHashMap<>();

    // store all bundle definitions per request URL to speed up processing later
    private static final java.util.concurrent.ConcurrentHashMap<String, java.util.concurrent.ConcurrentHashMap<Locale, StringBuffer>>
            BUNDLE_JS_DEFINITIONS =
        new java.util.concurrent.ConcurrentHashMap<>();
    
    // fast-exit types for quick filtering
    private static final java.util.List<String> SKIP_TYPES = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());

    static
    {
        // Group 1 stays inside one src attribute, so each reference on a line is found alone.
        JS_REGEX_PATTERN = Pattern.compile("src=\"([^\"]*nocache.js)\"");

        // Group 1 takes the text between the last pair of single quotes on a line holding
        // GWT_BUNDLE_ID; underscores in it are later read as package dots.
        BUNDLE_REF_REGEX_PATTERN = Pattern.compile("GWT_BUNDLE_ID.*=.*'(.*)'.*");

        BUNDLE_NAMES = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());

        // Matched against everything from the last dot of the path info, so "/a.b.js" gives ".js"
        // and is skipped.
        SKIP_TYPES.add(".css");
        SKIP_TYPES.add(".png");
        SKIP_TYPES.add(".ico");
        SKIP_TYPES.add(".jpg");
        SKIP_TYPES.add(".js");
        SKIP_TYPES.add(".gif");
    }

    @Override
    public synchronized void init(FilterConfig conf)
    {
        m_conf = conf;
        java.util.Enumeration params = m_conf.getInitParameterNames();
        while (params.hasMoreElements())
        {
            String pname = (String)params.nextElement();
            // Any parameter whose name merely contains "gwt.bundle" counts, for example
            // "my.gwt.bundle.1".
            if (pname.contains("gwt.bundle"))
            {
                // all bundles defined in servlet config are pushed into BUNDLE_NAMES list
                BUNDLE_NAMES.add(m_conf.getInitParameter(pname));
            }
        }
        // The flag is static, so the properties file is read at most once per class loader even
        // with several filter instances.
        if (!m_bundleMapLoaded)
        {
            loadBundleMap();
            m_bundleMapLoaded = true;
        }
        LOGGER.log(Level.FINER, this.getClass().getName() + " initialized");
    }

    @Override
    public void destroy()
    {
        // nothing to do
    }

    /**
     * Filter method for inserting ResourceBundle script contents into the
     * response before it gets sent back to the client.
     *
     * @param req The servlet request
     * @param res The servlet response
     * @param fc The current filter chain
     * @throws IOException
     * @throws ServletException
     */
    @Override
    public void doFilter(
            ServletRequest req, ServletResponse res, javax.servlet.FilterChain fc)
        throws IOException, ServletException
    {

        final HttpServletRequest oriRequest = (HttpServletRequest) req;
        final HttpServletResponse oriResponse = (HttpServletResponse) res;

        Locale loc = req.getLocale();
        
        String cookieName = m_conf.getInitParameter(LOCALE_COOKIE);
        if (cookieName != null)
        {
            // The cookie always carries the request's Accept-Language locale, so any value the
            // browser already sent under this name is overwritten on every request.
            final Cookie localeCookie = new Cookie(cookieName, loc.toString());
            logLocaleCookie(oriRequest, loc, cookieName);
            localeCookie.setPath("/");
            oriResponse.addCookie(localeCookie);
        }
        
        // check request type, if we must skip it right away so we don't waste processing time
        boolean skipType = false;
        final String urlPathInfo = oriRequest.getPathInfo();
        String ext = null;
        if (urlPathInfo != null && urlPathInfo.contains("."))
        {
            ext = urlPathInfo.substring(urlPathInfo.lastIndexOf('.'));
            if (SKIP_TYPES.contains(ext))
            {
                skipType = true;
            }
        }
        // Stored per thread so that helper methods can put the URI in log lines without passing it
        // around.
        m_userReqURI.set(oriRequest.getRequestURI());
        final String method = oriRequest.getMethod();
        if (!(method.equalsIgnoreCase("GET") || method.equalsIgnoreCase("POST"))
                || skipType) {
            if (! (method.equalsIgnoreCase("GET") || method.equalsIgnoreCase("POST")))
            {
                LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get() + " ignored: request method is '" + method + "'");
            }
            if (skipType)
            {
                LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get() + " ignored: type is " + ext);
            }
            // skip straight to processing chain
            fc.doFilter(oriRequest, oriResponse);
            return;
        }

        // replace original response with copy that we can modify before returning it
        final I18nResponseWrapper resWrapper = new I18nResponseWrapper(oriResponse);

        // process the response
        fc.doFilter(oriRequest, resWrapper);
        // If something downstream committed the real response, the buffered bytes are dropped and
        // never sent.
        if (resWrapper.isCommitted())
        {
            LOGGER.log(Level.FINER, "URI " + m_userReqURI.get() + " ignored: response already committed");
            return;
        }

        // response -> byte[] -> String
        final byte[] contentBytes = resWrapper.getData();
        // Content is decoded as UTF-8 whatever charset the downstream code declared.
        final StringBuffer content = new StringBuffer(new String(contentBytes, "UTF-8"));

        if (contentBytes.length == 0)
        {
            LOGGER.log(Level.FINER, "URI " + m_userReqURI.get() + "ignored: empty response");
            writeResponse(oriResponse, contentBytes);
            oriResponse.flushBuffer();
            return;
        }
        
        StringBuffer bundleDefs;
        // A cache hit skips scanning the body, so a URI whose page later changes its GWT
        // references keeps the old definitions for that locale.
        if (BUNDLE_JS_DEFINITIONS.containsKey(m_userReqURI.get()) &&
        		BUNDLE_JS_DEFINITIONS.get(m_userReqURI.get()).containsKey(loc))
        {
        	// we've already found and cached a ResourceBundle definition block for this response in current locale
        	LOGGER.log(Level.FINER, "Inserting cached bundle definitions for URI " + m_userReqURI.get() +
        			" and locale " + loc);
        	bundleDefs = BUNDLE_JS_DEFINITIONS.get(m_userReqURI.get()).get(loc);
        }
        else
        {
        	// prepare the JavaScript code for all bundles referenced in final response
            bundleDefs = buildJsBundleDefs(content, loc);
            // Empty definitions are not cached, so such pages are scanned again on every request
            // despite the log text.
            if (bundleDefs.length() == 0)
            {
                LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get() + " added to skip list: no resource bundle references found");
        	}
            else if (BUNDLE_JS_DEFINITIONS.containsKey(m_userReqURI.get()))
            {
                LOGGER.log(Level.FINER, "Adding bundle definitions URI " + m_userReqURI.get() +
                    " for new locale " + loc +  " to cache");
            	BUNDLE_JS_DEFINITIONS.get(m_userReqURI.get()).put(loc, bundleDefs);
        	}
            else
            {
                java.util.concurrent.ConcurrentHashMap<Locale, StringBuffer> newMap =
                        new java.util.concurrent.ConcurrentHashMap<>();
            	newMap.put(loc, bundleDefs);
				LOGGER.log(Level.FINER, "Inserting bundle definitions for URI " + m_userReqURI.get() +
						" and locale " + loc +  " to cache");
            	BUNDLE_JS_DEFINITIONS.put(m_userReqURI.get(), newMap);
        	}
        }
        
        byte[] newContentBytes;
        if (bundleDefs.length() == 0)
        {
            LOGGER.log(Level.FINER, "No bundle references found for URI " + m_userReqURI.get() +
                    " and locale " + loc + ": no bundle insertions");
            // don't make any modifications to the response
            writeResponse(oriResponse, contentBytes);
        }
        else
        {
	        // calculate where we must insert the definitions in output
	        final int insertPoint = calculateInsertPoint(content);

	        // insert the script into the buffer
	        LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get() + ": inserting resource bundle contents" +
	            " for locale " + loc + " at position " + insertPoint);
	        content.insert(insertPoint, bundleDefs);
            newContentBytes = content.toString().getBytes("UTF-8");
	
	        // write results of response.filter(...) to real (client) output
            writeResponse(oriResponse, newContentBytes);
	        
        }

        // write accumulated data to client
        oriResponse.flushBuffer();
    }


    /**
     * Only logs; returns at once unless FINER logging is on, so the cookie lookup costs nothing
     * otherwise.
     */
    private void logLocaleCookie(
        HttpServletRequest oriRequest, Locale loc, String cookieName)
    {
        if (!LOGGER.isLoggable(Level.FINER))
        {
            return;
        }
        LOGGER.finer("Setting locale-cookie " + cookieName +  " to " + loc);
        Cookie[] cookies = oriRequest.getCookies();
        if (cookies != null)
        {
            for (Cookie cookie : cookies)
            {
                if(cookie.getName().equals(cookieName))
                {
                    LOGGER.finer("Found locale cookie " + cookieName + " in request with value "+ cookie.getValue());
                    if (!cookie.getValue().equals(loc.toString()))
                    {
                        LOGGER.finer("Cookie value will be changed from " + cookie.getValue() + " to "+ loc);
                    }
                    return;
                }
            }
        }
        LOGGER.finer("No locale cookie found with name " + cookieName);
      
    }

    /**
     * Concatenates definitions for every GWT script found; the same bundle referenced by two
     * scripts is emitted twice.
     */
    StringBuffer buildJsBundleDefs(StringBuffer content, Locale loc)
        throws ServletException
    {
        LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get() + ": searching for bundle references");
        final StringBuffer bundleDefs = new StringBuffer();
        
        final List<String[]> gwtModuleJsPairs = findGwtJsReferences(content);
        List<String> bundleRefs;
        final ServletContext sContext = m_conf.getServletContext();
        
        for (String[] gwtModuleJsPair : gwtModuleJsPairs )
        {
        	String gwtModule = gwtModuleJsPair[0];
        	String gwtJsRef = gwtModuleJsPair[1];
            if (GWT_BUNDLE_MAP.containsKey(gwtJsRef))
	        {
                // we've already found and cached the location of all ResourceBundle references in this response
	            // for current GWT module and JS reference
	            bundleRefs = GWT_BUNDLE_MAP.get(gwtJsRef);
	            LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get() + ": retrieving cached bundle definitions for GWT module " + gwtModule +
                		" and Javascript reference " + gwtJsRef + " and locale " + loc);
	        }
	        else
	        {
	            LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get() + ": nothing cached for GWT module " + gwtModule +
	                    " and Javascript reference " + gwtJsRef + ", will search response content");
	            // getResourcePaths lists only the module directory's direct entries, and may be
	            // null when the directory is missing.
	            final List<String> gwtHtmlRefs = findGwtHtmlReferences(sContext.getResourcePaths(gwtModule));
	            // search the GWT HTML files for resource bundle references
	            bundleRefs = findBundleReferences(sContext, gwtHtmlRefs);
                LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get() + ": found bundle references: " + bundleRefs +
                        "for GWT module " + gwtModule + " and Javascript reference " + gwtJsRef);
	        }
            bundleDefs.append(concatenateBundleContents(bundleRefs, loc));
        }
        return bundleDefs;
    }

    /**
     * This method inspects the response contents, looking for JavaScript file
     * references that can be used to derive a location of candidate ResourceBundles.
     * @param content Initial HTTP response
     * @return list of GWT module / Javascript reference pairs for current response
     */
    List<String[]> findGwtJsReferences(StringBuffer content)
    {
        final Matcher m = JS_REGEX_PATTERN.matcher(content);
        final List<String[]> gwtJsRefs =
            java.util.Collections.synchronizedList(new ArrayList<String[]>());
        String modStr;
        while (m.find())
        {
            modStr = m.group(1);
            if (modStr == null)
            {
                throw new IllegalStateException();
            }
            final String[] gwtModuleJsPair = new String[2];
            // Example: "js/app/app.nocache.js" gives module "/app" and script "app.nocache.js";
            // "app/x.nocache.js" gives module "/app".
            int slashPos = modStr.lastIndexOf('/');
            // A slash at index 0 also lands here, giving module "/" and the script with its
            // leading slash.
            if (slashPos > 0)
            {
                int modBegin = modStr.lastIndexOf('/', slashPos - 1);
                if (modBegin == -1)
                {
                    // we found the GWT Javascript reference but not a /
                    // somewhere before it, so derive the GWT module to be at root
                    gwtModuleJsPair[0] = "/" + modStr.substring(0, slashPos);
                }
                else
                {
                    gwtModuleJsPair[0] = modStr.substring(modBegin, slashPos);
                }
                     gwtModuleJsPair[1] = modStr.substring(slashPos + 1);
            }
            else
            {
                gwtModuleJsPair[0] = "/";
                gwtModuleJsPair[1] = modStr;
            }
            gwtJsRefs.add(gwtModuleJsPair);
            LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get() + ": found GWT Javascript reference "
                    + gwtModuleJsPair[1] + " for GWT Module " + gwtModuleJsPair[0]);
        }
        return gwtJsRefs;
    }

    /**
     * This method extracts the path to the first cache.html file in current GWT
     * module directory.
     * @param resourcePaths All resource paths for current GWT module
     * @return The path of the first cache.html file in current GWT module, if any
     */
    List<String> findGwtHtmlReferences(Set resourcePaths)
    {
        final List<String> gwtHtmlRefs =
                java.util.Collections.synchronizedList(new java.util.ArrayList<String>());
        if (resourcePaths != null)
        {
            for (Object resourcePath : resourcePaths)
            {
                String resourcePathStr = (String)resourcePath;
                // Only the first match is taken; Set iteration order decides which one that is
                // when several exist.
                if (resourcePathStr.endsWith("cache.html"))
                {
                    gwtHtmlRefs.add(resourcePathStr);
                    LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get() + ": found GWT HTML reference: " +
                            resourcePathStr);
                    // only the first match is used
                    break;
                }
            }
        }
        return gwtHtmlRefs;
    }

    /**
     * This method searches the given html files of current GWT module,
     * looking for ResourceBundle references.
     * @param sContext Servlet context from the current deployment
     * @param gwtHtmlRefs List of paths to html files in current GWT module
     * @return list of all bundle references (class names) from inside
     *   the GWT module
     * @throws ServletException
     */
    List<String> findBundleReferences(ServletContext sContext, List<String> gwtHtmlRefs)
        throws ServletException
    {
        final List<String> bundleRefs = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());
        for (String gwtHtmlRef : gwtHtmlRefs )
        {
            // The path from getResourcePaths already starts with "/", so the result begins with
            // "//"; a missing resource yields null, which reads as empty content.
            final InputStream is = sContext.getResourceAsStream("/" + gwtHtmlRef);
            String htmlFileContent;
            try
            {
                htmlFileContent = convertStreamToString(is);
            }
            catch (IOException ie)
            {
                throw new ServletException(ie);
            }
            if (BUNDLE_NAMES.isEmpty()) 
            {
                LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get() + ": no bundle list defined in web.xml, " +
                            "will search response content using reg-ex: " +
                            BUNDLE_REF_REGEX_PATTERN);
            
                final Matcher m = BUNDLE_REF_REGEX_PATTERN.matcher(htmlFileContent);

                String bundleRef;
                while (m.find())
                {
                    bundleRef = m.group(1);
                    if (bundleRef == null)
                    {
                        throw new IllegalStateException();
                    }

                    // Duplicates are removed only in this regex branch; the web.xml branch can add
                    // the same name twice when it is configured twice.
                    String bundleName = bundleRef.replace('_', '.').trim();

                    if (!bundleRefs.contains(bundleName))
                    {
                        bundleRefs.add(bundleName);
                    }
                    LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get() + ": Found GWT ResourceBundle reference: "
                            + bundleRef);
                }
            }
            else
            {
                LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get()
                        + ": found pre-defined bundle names in web.xml, " +
                        "searching for exact class references");
                for (String bundleName : BUNDLE_NAMES)
                {
                    String gwtBundleName = bundleName.replace(".", "_");
                    LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get()
                            + ": searching for occurrences of " + bundleName + " or " + gwtBundleName + " in response");
                    // Plain substring test: a name that is a prefix of another configured name
                    // also matches.
                    if (htmlFileContent.contains(bundleName) || htmlFileContent.contains(gwtBundleName))
                    {
                        bundleRefs.add(bundleName);
                        LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get() + ": found GWT ResourceBundle reference: "
                                + bundleName);
                    }
                }
            }
        }
        return bundleRefs;
    }
    

    /**
     * This method retrieves appropriate ResourceBundle contents for every bundle.
     * @param bundleRefs List of class names of bundles needing to be inserted
     * into the response.
     * @param loc The Locale of interest
     * @return StringBuffer containing the JavaScript contents of all bundles
     * @throws ServletException
     */
    StringBuffer concatenateBundleContents(List<String> bundleRefs, Locale loc)
        throws ServletException
    {
        StringBuffer javaScriptDefs = new StringBuffer();
        for (String bundleName : bundleRefs)
        {
            LOGGER.log(Level.FINER, "URI: " + m_userReqURI.get() + ": injecting contents of bundle " +
                    bundleName + " into response");
            javaScriptDefs.append(getBundleContents(bundleName, loc));
        }
        return javaScriptDefs;
    }
    
    
    /**
     * This method retrieves the contents of a single ResourceBundle.
     * @param bundleName The class name of the ResourceBundle
     * @param loc Locale of interest
     * @return JavaScript representation of ResourceBundle contents
     * @throws ServletException
     */
    StringBuffer getBundleContents(String bundleName, Locale loc)
        throws ServletException
    {
    	StringBuffer bundleDef = new StringBuffer();
    	
        ResourceBundle bndl;
    	try
        {
            bndl = LocalizationHelper.getBundle(new BundleId(bundleName), loc);
        }
        catch(MissingResourceException e)
        {
            throw new ServletException(e);
        }

    	String begin = MessageFormat.format(L10N_OBJECT_BEGIN, bundleName.replace(".","_")) + L10N_ARRAY_BEGIN;
    	bundleDef.append(begin);
    	
        // sort the keys so they are in a canonical order
    	TreeSet<String> keys = new TreeSet<String>(Collections.list(bndl.getKeys()));
    	
    	for (String key : keys )
    	{
    		// MessageFormat treats single quotes in its arguments literally; the replaces only
    		// escape the value for a JavaScript string in a script element.
    		String message = MessageFormat.format(L10N_KEY_AND_VALUE, key, bndl.getString(key).replace("\\", "\\\\")
    		        .replace("\"", "\\\"").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r").replace("</", "<\\/"));
    		if (key.equals(keys.last()))
    		{
    			// last entry: no trailing comma
    			bundleDef.append(message).append('\n');
    		}
    		else
    		{
    			bundleDef.append(message).append(',').append('\n');
    		}
    	}
    	bundleDef.append(L10N_OBJECT_END);
        return bundleDef;
    }

    /**
     * Insertion point for the resource bundle Javascript code is
     * calculated by searching for either "</body>" or one of the
     * script tags.
     * @param content The buffer containing the response contents
     * @return The location in the buffer where the resource bundle
     * code should be inserted into the output stream.
     * @throws ServletException
     */
    int calculateInsertPoint(StringBuffer content)
        throws ServletException
    {
        final int pos1 = content.lastIndexOf("</body>");
        final int pos2 = content.lastIndexOf("</BODY>");
        final int pos3 = content.lastIndexOf("</script>");
        final int pos4 = content.lastIndexOf("</SCRIPT>");
        final int insertPoint;
        // The +9 is the length of "</script>", placing the code just after that tag; if neither
        // script tag exists, the point is -1 and rejected below.
        if (pos1 == -1 && pos2 == -1)
        {
            // if we couldn't find a </body> the following will insert after the last script
            insertPoint = (pos3 > 0 ? pos3 + 9 : (pos4 == -1 ? -1 : pos4 + 9));
        }
        else
        {
            // favor placement before body tag if possible
            insertPoint = (pos1 > 0 ? pos1 : pos2);
        }

        // A body tag at position 0, or a body-less page with neither script tag (giving -1), is
        // rejected here; only non-positive results throw.
        if (insertPoint <= 0)
        {
            if (content.length() > 0)
            {
                throw new ServletException(
                    new LocalizedException(
                        I18nRsrc.BUNDLE_ID,
                        I18nRsrc.ERROR_NO_BODY_TAG1,
                        String.valueOf(content.length()),
                        content.substring(Math.max(0, content.length() - 40))));
            }
            throw new ServletException(
                new LocalizedException(
                    I18nRsrc.BUNDLE_ID,
                    I18nRsrc.ERROR_NO_BODY_TAG2,
                    String.valueOf(content.length())));
        }

        return insertPoint;
    }

    /**
     * Reads an input stream and returns all of it's content as a string.
     * @param is Input stream
     * @return The contents of the file
     * @throws IOException
     */
    String convertStreamToString(InputStream is)
        throws IOException
    {
        if (is != null)
        {
            final StringBuilder sb = new StringBuilder();
            try
            {
                final BufferedReader reader =
                    new BufferedReader(new InputStreamReader(is, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null)
                {
                    // Every line, including the last, ends in "\n", whatever line endings the file
                    // used.
                    sb.append(line).append("\n");
                }
            }
            finally
            {
                is.close();
            }
            return sb.toString();
        }
        else
        {
            return "";
        }
    }

    /**
     * Whether the optional mapping of GWT Javascript references (keys) to the
     * ResourceBundles that should be inserted into each response has been loaded.
     * The mapping is read from the classpath resource gwt-bundle-map.properties.
     */
    private static boolean m_bundleMapLoaded = false;
    /**
     * Stores only non-empty comma-separated lists; a missing file, or any load error including a
     * null stream, leaves the map empty and bundles are found by scanning.
     */
    synchronized void loadBundleMap()
    {
        // build bundle map from cache file if it is the first requests
        Properties bundleMap = new Properties();
        InputStream in = null;
        try
        {
            // load property file using classloader as an input stream
            in = this.getClass().getResourceAsStream(GWT_BUNDLE_MAP_PROPERTIES);
            bundleMap.load(in);
        }
        catch (Exception e)
        {
            LOGGER.log(Level.FINER, "Could not load gwt-bundle-map.properties, will generate bundle mappings on-the-fly");
            m_bundleMapLoaded = true;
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
                // ignore
            }
        }
        Enumeration jsFileNames = bundleMap.propertyNames();
        while (jsFileNames.hasMoreElements())
        {
            String jsFileName = (String)jsFileNames.nextElement();
            List<String> bundleList =
                java.util.Collections.synchronizedList(new ArrayList<String>());
            // values are separated by a comma
            StringTokenizer tk =
                new StringTokenizer(bundleMap.getProperty(jsFileName), ",");
            while (tk.hasMoreTokens())
            {
                bundleList.add(tk.nextToken().trim());
            }
            if (bundleList.size() > 0)
            {
                GWT_BUNDLE_MAP.put(jsFileName, bundleList);
            }
        }
    }

    /**
     * Writes the response bytes and updates the content length
     * to the client.
     * @param response The current servlet response
     * @param content The bytes to write to the client
     * @throws IOException
     */
    void writeResponse(
        HttpServletResponse response, byte[] content)
        throws IOException
    {
        // The length must be set before writing so it matches the bytes actually sent.
        response.setContentLength(content.length);
        // prevent browser side caching of the L10N strings
        response.setHeader("Cache-Control", "no-cache");
        response.addHeader("Pragma", "no-cache");
        // Expires "-1" is an invalid date, which HTTP clients treat as already expired.
        response.setHeader("Expires", "-1");
        OutputStream out = response.getOutputStream();
        out.write(content);
        // Closing the stream ends the response; the later flushBuffer in doFilter has nothing left
        // to send.
        out.close();
    }

    /**
     * This class wraps instances of java.io.OutputStream so that they can be used
     * by I18nResponseWrapper.
     */
    private static class I18nServletOutputStream extends ServletOutputStream
    {
        private final OutputStream m_stream;

        public I18nServletOutputStream(OutputStream output)
        {
            this.m_stream = output;
        }

        /**
         * Writes one byte at a time into the in-memory buffer; no bulk override.
         */
        public void write(int b) throws IOException
        {
            this.m_stream.write(b);
        }
    }

    /**
     * This class is a replacement for <code>HttpServletResponse</code>
     * that can be used to filter the output before analyzing the results.
     */
    private static class I18nResponseWrapper 
        extends HttpServletResponseWrapper
    {
        private final ByteArrayOutputStream m_output;
        private I18nServletOutputStream m_i18nOutput =  null;
        private PrintWriter m_writer =  null;

        private I18nResponseWrapper(HttpServletResponse response)
        {
            super(response);
            this.m_output = new ByteArrayOutputStream();
        }

        /**
         * Ignored so that downstream code cannot fix a length that no longer matches once
         * definitions are inserted.
         */
        public void setContentLength(int len) 
        { 
        }

        /**
         * Mirrors the servlet rule that a response gives either its stream or its writer, never
         * both.
         */
        public synchronized ServletOutputStream getOutputStream()
        {
            if(null != m_writer)
            {
                throw new IllegalStateException();
            }
            else if (null == this.m_i18nOutput)
            {
                this.m_i18nOutput = new I18nServletOutputStream(m_output);
            }
            return this.m_i18nOutput;
        }

        public synchronized PrintWriter getWriter() throws IOException
        {
            if (null != m_i18nOutput)
            {
                throw new IllegalStateException();
            }
            else if (null == this.m_writer)
            {
                // always use UTF8 encoding
                m_writer =
                    new PrintWriter(new OutputStreamWriter(m_output, "UTF-8"));
            }
            return this.m_writer;
        }

        /**
         * Swallowed so downstream flushes neither commit the real response nor write partial
         * output.
         */
        public void flushBuffer() throws IOException
        {
            // don't flush the buffer, we need the entire response as a buffer
        }

        byte[] getData()
        {
            // flush the writer so that text still in its encoder reaches the buffer
            if (null != m_writer)
            {
                m_writer.flush();
            }
            return m_output.toByteArray();
        }
    }
    
    /**
     * This constant is the key into the servlet filter parameter list
     * that names the locale cookie.
     */
    public static final String LOCALE_COOKIE = "locale-cookie";
    
    private static ThreadLocal<String> m_userReqURI = new ThreadLocal<String>();
}
