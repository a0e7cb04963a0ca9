/*
 * Boots the example web application in an embedded Jetty server once for the whole class and sends
 * raw HTTP/1.1 requests through an in-memory connector. The tests check where the page gets the
 * JavaScript object holding the LocalePreferenceRsrc strings and which language wins between the
 * locale cookie and Accept-Language. They also cover the English fallback and check that a
 * .nocache.js module passes through byte for byte.
 */
package com.raltarex.common.i18n.example;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.eclipse.jetty.http.HttpTester;
import org.eclipse.jetty.server.LocalConnector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the example web app from its own web.xml, both filters in Jetty, and asks it as a
 * browser would.
 */
public class ExampleWebAppTest {
    /**
     * Relative to the working directory, so the test expects to run from the example module's
     * root.
     */
    private static final String WEBAPP = "src/main/webapp";
    private static Server g_server;
    private static LocalConnector g_connector;

    @BeforeClass
    public static void startWebApp() throws Exception {
        g_server = new Server();
        // LocalConnector serves requests in memory, with no socket or port.
        g_connector = new LocalConnector(g_server);
        g_server.addConnector(g_connector);
        WebAppContext context = new WebAppContext(WEBAPP, "/");
        // Loads classes from the test's own class path first, so the web app runs against the
        // classes built with the test.
        context.setParentLoaderPriority(true);
        // Makes a filter or servlet that fails at startup fail this method, instead of leaving the
        // context unavailable.
        context.setThrowUnavailableOnStartupException(true);
        g_server.setHandler(context);
        g_server.start();
    }

    @AfterClass
    public static void stopWebApp() throws Exception {
        g_server.stop();
    }

    private static HttpTester.Response get(String uri, String acceptLanguage, String cookie) throws Exception {
        // Connection: close lets getResponse return once the single response is complete; a null
        // cookie leaves out the Cookie header.
        String request = "GET " + uri + " HTTP/1.1\r\nHost: localhost\r\nAccept-Language: " + acceptLanguage + "\r\n"
                + (cookie == null ? "" : "Cookie: " + cookie + "\r\n") + "Connection: close\r\n\r\n";
        return HttpTester.parseResponse(g_connector.getResponse(request));
    }

    private static String body(HttpTester.Response response) {
        // Decoded as UTF-8 so that non-ASCII texts such as the German one compare correctly.
        return new String(response.getContentBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void frenchBrowserGetsFrenchBundleBeforeBodyEndAndCookie() throws Exception {
        HttpTester.Response response = get("/index.html", "fr", null);
        String page = body(response);

        assertEquals(200, response.getStatus());
        // Order checks: the bundle script must come after the app div, its French text must come
        // after its start, and its closing script tag must come before </body>.
        int insert = page.indexOf("var com_raltarex_common_i18n_LocalePreferenceRsrc = {");
        assertTrue(page, insert > page.indexOf("<div id=\"app\">"));
        assertTrue(page, page.indexOf("\"LOCALE_PREF_ADD\": \"Ajouter\"") > insert);
        assertTrue(page, page.indexOf("</body>") > page.indexOf("</script>", insert));
        // The locale picked from Accept-Language is stored in the example_locale cookie.
        assertTrue(response.get("Set-Cookie"), response.get("Set-Cookie").startsWith("example_locale=fr;"));
    }

    @Test
    public void localeCookieWinsOverAcceptLanguage() throws Exception {
        String page = body(get("/index.html", "fr", "example_locale=de"));

        // With Accept-Language fr but cookie de, German text shows that the cookie decides.
        assertTrue(page, page.contains("\"LOCALE_PREF_ADD\": \"Hinzuf\u00fcgen\""));
    }

    @Test
    public void unsupportedLanguageGetsEnglish() throws Exception {
        // Korean has no table, so the English root strings are served.
        String page = body(get("/index.html", "ko", null));

        assertTrue(page, page.contains("\"LOCALE_PREF_ADD\": \"Add\""));
    }

    @Test
    public void moduleScriptComesBackAsTheFileIs() throws Exception {
        HttpTester.Response response = get("/app/app.nocache.js", "fr", null);

        assertEquals(200, response.getStatus());
        // Comparing with the file's bytes shows that nothing was injected into the script.
        assertArrayEquals(Files.readAllBytes(Paths.get(WEBAPP, "app", "app.nocache.js")), response.getContentBytes());
    }
}
