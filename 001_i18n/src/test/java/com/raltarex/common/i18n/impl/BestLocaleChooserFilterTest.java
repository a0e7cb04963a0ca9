/*
 * Runs BestLocaleChooserFilter in an embedded Jetty server reached through a LocalConnector, so
 * raw HTTP requests pass through the filter to LocaleEchoServlet without a socket. One server
 * serves most tests. An "outer" filter uses CookieAwareLocaleChooserFactory on every path, and an
 * "inner" filter uses LocaleChooserFactory on /twice/ paths. The tests read the single locale the
 * servlet sees for given Accept-Language headers and cookies, check what is logged when both
 * filters meet one request, and start throwaway servers to see init fail when a parameter is
 * missing.
 */
package com.raltarex.common.i18n.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.raltarex.common.i18n.I18nRsrc;
import com.raltarex.common.i18n.ILocalizedException;
import com.raltarex.common.i18n.LocalizationHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.servlet.DispatcherType;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.LocalConnector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * BestLocaleChooserFilter in Jetty, in front of a servlet that reports the request's locales.
 */
public class BestLocaleChooserFilterTest {
    /**
     * Started once in start and stopped in stop; the connector is the one that server adds for
     * itself.
     */
    private static Server g_server;
    private static LocalConnector g_connector;

    /** Answers "locale|locales" as the request reports them. */
    public static final class LocaleEchoServlet extends HttpServlet {
        private static final long serialVersionUID = 1L;

        @Override
        protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            // Prints getLocale and then getLocales, so "fr|[fr]" means the filter replaced both
            // with one locale.
            resp.getWriter().print(req.getLocale() + "|" + Collections.list(req.getLocales()));
        }
    }

    /**
     * A null factory or group leaves that init parameter unset, which the init test relies on. The
     * name is built from the group even when it is null, giving "chooser-null".
     */
    private static FilterHolder chooserFilter(String factory, String group) {
        FilterHolder holder = new FilterHolder(BestLocaleChooserFilter.class);
        holder.setName("chooser-" + group);
        if (factory != null) {
            holder.setInitParameter("localeChooserFactoryClass", factory);
        }
        if (group != null) {
            holder.setInitParameter("group", group);
        }
        // Every filter reads its cookie from "lc" and skips css and png requests.
        holder.setInitParameter("locale-cookie", "lc");
        holder.setInitParameter("excludeextlist", "css,png");
        return holder;
    }

    private static Server server(FilterHolder... filters) {
        Server server = new Server();
        server.addConnector(new LocalConnector(server));
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        // Filters are added in order: the first on all paths and any others only under /twice/, so
        // a /twice/ request meets the outer filter first.
        context.addFilter(filters[0], "/*", EnumSet.of(DispatcherType.REQUEST));
        for (int i = 1; i < filters.length; i++) {
            context.addFilter(filters[i], "/twice/*", EnumSet.of(DispatcherType.REQUEST));
        }
        context.addServlet(LocaleEchoServlet.class, "/*");
        server.setHandler(context);
        return server;
    }

    @BeforeClass
    public static void start() throws Exception {
        g_server = server(chooserFilter(CookieAwareLocaleChooserFactory.class.getName(), "outer"),
                chooserFilter(LocaleChooserFactory.class.getName(), "inner"));
        g_server.start();
        // server adds exactly one connector, so index 0 is the LocalConnector.
        g_connector = (LocalConnector) g_server.getConnectors()[0];
    }

    @AfterClass
    public static void stop() throws Exception {
        g_server.stop();
    }

    private static String get(String uri, String acceptLanguage, String cookie) throws Exception {
        // Connection: close makes the connector return once the response is complete. The body is
        // whatever follows the blank line that ends the headers.
        String response = g_connector.getResponse("GET " + uri + " HTTP/1.1\r\nHost: localhost\r\nAccept-Language: "
                + acceptLanguage + "\r\n" + (cookie == null ? "" : "Cookie: " + cookie + "\r\n") + "Connection: close\r\n\r\n");
        return response.substring(response.indexOf("\r\n\r\n") + 4);
    }

    @Test
    public void downstreamSeesTheBestSupportedLocaleOrEnglish() throws Exception {
        // Korean is not supported, so the lower-weighted French wins; with only Korean requested,
        // the answer is English.
        assertEquals("fr|[fr]", get("/page.html", "ko, fr;q=0.8", null));
        assertEquals("en|[en]", get("/page.html", "ko", null));
    }

    @Test
    public void configuredCookieWinsOverSpiffyCookieWhichWinsOverTheHeader() throws Exception {
        // The cookie-aware factory prefers a Spiffy_Locale cookie over the header, and the
        // configured "lc" cookie over both.
        assertEquals("it|[it]", get("/page.html", "fr", "Spiffy_Locale=it"));
        assertEquals("de|[de]", get("/page.html", "fr", "Spiffy_Locale=it; lc=de"));
    }

    @Test
    public void excludedExtensionsPassTheRequestThrough() throws Exception {
        // The upper-case ".CSS" still matches "css", so the extension check ignores case, and the
        // request keeps the header's Korean even though lc=de is set.
        assertEquals("ko|[ko]", get("/theme/site.CSS", "ko", "lc=de"));
    }

    @Test
    public void secondFilterOnTheSameRequestIsLoggedAndSkipped() throws Exception {
        // Collects every record that reaches the handler, so the final assertion also shows that
        // only one record arrived.
        final List<String> severe = new ArrayList<String>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                severe.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger logger = Logger.getLogger(BestLocaleChooserFilter.class.getName());
        logger.addHandler(handler);
        try {
            // The outer filter's choice stands, and the servlet still sees de.
            assertEquals("de|[de]", get("/twice/page.html", "fr", "lc=de"));
        } finally {
            // Removed in finally so later tests log as usual.
            logger.removeHandler(handler);
        }
        // The expected text is formatted in the JVM default locale from the URI and the two group
        // names, outer first.
        assertEquals(Collections.singletonList(LocalizationHelper.getFormattedString(I18nRsrc.BUNDLE_ID,
                I18nRsrc.ERROR_OVERLAPPING_FILTERS, Locale.getDefault(), "/twice/page.html", "outer", "inner")), severe);
    }

    @Test
    public void initWithoutFactoryOrGroupFailsWithTheBundleText() throws Exception {
        // Each English message names the missing init parameter and the filter's name.
        assertInitFails(chooserFilter(null, "g"), "The init parameter localeChooserFactoryClass of filter chooser-g is not set");
        assertInitFails(chooserFilter(LocaleChooserFactory.class.getName(), null),
                "The init parameter group of filter chooser-null is not set");
    }

    /**
     * Starting the server runs filter init. The test expects a ServletException whose cause
     * carries the localized message, and the server is stopped in finally either way.
     */
    private static void assertInitFails(FilterHolder filter, String message) throws Exception {
        Server server = server(filter);
        try {
            server.start();
            fail("init must fail");
        } catch (ServletException e) {
            assertEquals(message, ((ILocalizedException) e.getCause()).getLocalizedMessage(Locale.ENGLISH));
        } finally {
            server.stop();
        }
    }
}
