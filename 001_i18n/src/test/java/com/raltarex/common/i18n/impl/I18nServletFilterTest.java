/*
 * Runs I18nServletFilter in an embedded Jetty server in front of FileServlet, which serves pages
 * written to a temporary webapp folder. For GET and POST of HTML pages, the filter finds the
 * module's nocache.js script. It works out the bundles for that module and inserts a script
 * defining them in the request locale before </body>. It also sets Content-Length and the lc
 * locale cookie. Tests also cover unflushed writer output, JavaScript escaping, pass-through,
 * caching per URI and locale, and the error page when no insertion point exists. Files are written
 * once in start, and only the caching test rewrites one, from its own cached.html and cmod pair.
 */
package com.raltarex.common.i18n.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raltarex.common.i18n.I18nRsrc;
import com.raltarex.common.i18n.LocalizationHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.Locale;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.http.HttpTester;
import org.eclipse.jetty.server.LocalConnector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * I18nServletFilter in Jetty, in front of a servlet that answers any method with the file named by
 * the path info. Bundles are named by a gwt.bundle init param (I18nRsrc) and by
 * /gwt-bundle-map.properties (I18nDateTimeRsrc for mapped.nocache.js, TestMsgRsrc for quoted.nocache.js).
 */
public class I18nServletFilterTest {
    private static final String PAGE = "<html><head><script src=\"mod/mod.nocache.js\"></script></head><body><p>x</p></body></html>";
    private static final String I18N_VAR = "var com_raltarex_common_i18n_I18nRsrc = {";

    @ClassRule
    public static final TemporaryFolder WEBAPP = new TemporaryFolder();
    /**
     * Read by FileServlet, so start sets it before the server runs.
     */
    private static Path g_root;
    private static Server g_server;
    private static LocalConnector g_connector;

    /** Answers every method with the bytes of the file at the path info. */
    public static final class FileServlet extends HttpServlet {
        private static final long serialVersionUID = 1L;

        @Override
        protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            // Every file is labelled text/html, so site.css is left alone because of its
            // extension, not its content type.
            resp.setContentType("text/html");
            // The path info without its leading slash names a file under the temporary root.
            byte[] page = Files.readAllBytes(g_root.resolve(req.getPathInfo().substring(1)));
            if ("writer".equals(req.getQueryString())) {
                // Written through the writer and left unflushed
                resp.getWriter().write(new String(page, StandardCharsets.UTF_8));
            } else {
                resp.getOutputStream().write(page);
            }
        }
    }

    private static void write(String path, String text) throws IOException {
        Path file = g_root.resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    @BeforeClass
    public static void start() throws Exception {
        g_root = WEBAPP.getRoot().toPath();
        // Each module folder holds a cache.html file naming I18nRsrc in underscore form. cmod is
        // referenced only by cached.html, so the caching test can rewrite it without touching
        // other tests.
        write("mod/0A1B.cache.html", "var GWT_BUNDLE_ID_1 = 'com_raltarex_common_i18n_I18nRsrc';\n");
        write("cmod/0A1B.cache.html", "var GWT_BUNDLE_ID_1 = 'com_raltarex_common_i18n_I18nRsrc';\n");
        write("page.html", PAGE);
        write("site.css", PAGE);
        write("cached.html", PAGE.replace("mod/mod.nocache.js", "cmod/cmod.nocache.js"));
        write("mapped.html", PAGE.replace("mod/mod.nocache.js", "m/mapped.nocache.js"));
        write("plain.html", "<html><body>no module</body></html>");
        write("m/0A1B.cache.html", "var GWT_BUNDLE_ID_1 = 'com_raltarex_common_i18n_I18nRsrc';\n");
        write("nobody.html", "</body><script src=\"m/m.nocache.js\">");
        write("minified.html", PAGE.replace("<script", "<script src=\"lib.js\"></script><script"));
        write("quoted.html", PAGE.replace("mod/mod.nocache.js", "q/quoted.nocache.js"));

        g_server = new Server();
        g_connector = new LocalConnector(g_server);
        g_server.addConnector(g_connector);
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        context.setResourceBase(g_root.toString());
        // Mapped on every path for plain requests, so each call passes through the filter.
        FilterHolder filter = new FilterHolder(I18nServletFilter.class);
        filter.setInitParameter("locale-cookie", "lc");
        filter.setInitParameter("gwt.bundle.1", "com.raltarex.common.i18n.I18nRsrc");
        context.addFilter(filter, "/*", EnumSet.of(DispatcherType.REQUEST));
        context.addServlet(FileServlet.class, "/*");
        g_server.setHandler(context);
        g_server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        g_server.stop();
    }

    private static HttpTester.Response request(String method, String uri, String acceptLanguage) throws Exception {
        // Connection: close ends the exchange after one response, which HttpTester splits into
        // status, headers and body.
        return HttpTester.parseResponse(g_connector.getResponse(method + " " + uri + " HTTP/1.1\r\nHost: localhost\r\n"
                + "Accept-Language: " + acceptLanguage + "\r\nConnection: close\r\n\r\n"));
    }

    private static String body(HttpTester.Response response) {
        return new String(response.getContentBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void pageGetsItsBundlesInTheRequestLocaleBeforeTheBodyEndAndTheCookie() throws Exception {
        HttpTester.Response response = request("POST", "/page.html", "fr");
        String page = body(response);

        // The definitions come after the page content, and the page ends with the inserted script
        // followed by the original </body></html>.
        assertTrue(page, page.indexOf(I18N_VAR) > page.indexOf("<p>x</p>"));
        assertTrue(page, page.endsWith("</script>\n</body></html>"));
        assertTrue(page, page.contains("\"BUNDLE_LOCALE\": \"en\""));
        // The cookie records the chosen locale; spaces are dropped so that attribute spacing does
        // not matter.
        assertEquals("lc=fr;Path=/", response.get("Set-Cookie").replace(" ", ""));
        // Content-Length counts the bytes after insertion, not the file's original size.
        assertEquals(page.getBytes(StandardCharsets.UTF_8).length, response.getLongField("Content-Length"));

        String mapped = body(request("GET", "/mapped.html", "fr"));
        // mapped.nocache.js gets its bundle from the map file, not the I18nRsrc bundle that
        // m/0A1B.cache.html names.
        assertTrue(mapped, mapped.contains("var com_raltarex_common_i18n_I18nDateTimeRsrc = {"));
        assertFalse(mapped, mapped.contains(I18N_VAR));
        // A page with no module script comes back unchanged.
        assertEquals("<html><body>no module</body></html>", body(request("GET", "/plain.html", "fr")));
        // Two script references on one line: the nocache.js one is still found
        assertTrue(body(request("GET", "/minified.html", "fr")).contains(I18N_VAR));
    }

    @Test
    public void pageWrittenThroughAnUnflushedWriterGetsItsBundles() throws Exception {
        // The writer branch leaves output in the writer's buffer, yet the whole page still arrives
        // with the script inserted.
        String page = body(request("GET", "/page.html?writer", "fr"));

        assertTrue(page, page.startsWith("<html><head>"));
        assertTrue(page, page.endsWith("</script>\n</body></html>"));
    }

    @Test
    public void valuesAreEscapedForAJavaScriptString() throws Exception {
        String page = body(request("GET", "/quoted.html", "fr"));

        // Double quotes, backslashes and newlines are backslash-escaped, and "</script>" becomes
        // "<\/script>" so a value cannot close the script element early.
        assertTrue(page, page.contains("\"SCRIPT\": \"Say \\\"hi\\\" \\\\ now\\nthen <\\/script>\""));
        // Each apostrophe is escaped on its own and the stored doubled apostrophe stays doubled,
        // so values are sent raw rather than formatted.
        assertTrue(page, page.contains("\"QUOTED\": \"It\\'\\'s {0}\""));
    }

    @Test
    public void otherMethodsAndSkippedTypesPassThroughButGetTheCookie() throws Exception {
        // PUT gets the page unchanged and no Cache-Control header, but still receives the lc
        // cookie for the chosen locale.
        HttpTester.Response put = request("PUT", "/page.html", "de");
        assertEquals(PAGE, body(put));
        assertNull(put.get("Cache-Control"));
        assertEquals("lc=de;Path=/", put.get("Set-Cookie").replace(" ", ""));

        // A GET for a .css file is also left as it is.
        assertEquals(PAGE, body(request("GET", "/site.css", "de")));
    }

    @Test
    public void definitionsAreCachedPerUriAndLocale() throws Exception {
        assertTrue(body(request("GET", "/cached.html", "fr")).contains(I18N_VAR));
        // After the module file is overwritten, the next fr request still holds the bundle, so it
        // was served from the cache. The de request builds a new entry from the new file and finds
        // no bundle.
        write("cmod/0A1B.cache.html", "no bundle here\n");

        assertTrue(body(request("GET", "/cached.html", "fr")).contains(I18N_VAR));
        assertFalse(body(request("GET", "/cached.html", "de")).contains(I18N_VAR));
    }

    @Test
    public void pageWithoutInsertionPointIsAnErrorWithTheBundleText() throws Exception {
        // The only </body> stands at offset 0, and the page is shorter than the 40 characters quoted.
        HttpTester.Response response = request("GET", "/nobody.html", "fr");

        // A page with no usable insertion point is answered with status 500.
        assertEquals(500, response.getStatus());
        // "36" matches the length of nobody.html: 7 characters for "</body>" plus 29 for the
        // script tag. The page text follows the message, HTML-escaped.
        String text = LocalizationHelper.getFormattedString(I18nRsrc.BUNDLE_ID, I18nRsrc.ERROR_NO_BODY_TAG1, Locale.ENGLISH, "36", "");
        assertTrue(body(response), body(response).contains(text + "&lt;/body&gt;&lt;script"));
    }
}
