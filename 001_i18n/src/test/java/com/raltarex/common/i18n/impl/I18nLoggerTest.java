/*
 * Checks I18nLogger, whose level is static and shared. A set level enables itself and every more
 * severe level, OFF disables all of them, and enabled messages go to System.out as " LEVEL [class]
 * text". A second test loads a fresh copy of the class to see how a system property sets its
 * starting level.
 */
package com.raltarex.common.i18n.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class I18nLoggerTest {

    @Test
    public void levelsAtOrAboveTheSetLevelAreEnabledAndLogged() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            // WARN enables ERROR but not INFO, so the info call below prints nothing.
            I18nLogger.setI18nLogLevel(I18nLogLevel.WARN);
            assertTrue(I18nLogger.isLevelEnabled(I18nLogLevel.ERROR));
            assertTrue(I18nLogger.isWarnEnabled());
            assertFalse(I18nLogger.isInfoEnabled());
            I18nLogger.info(I18nLoggerTest.class, "hidden");

            I18nLogger.setI18nLogLevel(I18nLogLevel.TRACE);
            assertTrue(I18nLogger.isTraceEnabled());
            I18nLogger.debug(I18nLoggerTest.class, "shown");

            I18nLogger.setI18nLogLevel(I18nLogLevel.OFF);
            assertFalse(I18nLogger.isErrorEnabled());
        } finally {
            System.setOut(stdout);
            // INFO is restored because every test in the JVM shares this level.
            I18nLogger.setI18nLogLevel(I18nLogLevel.INFO);
        }
        String log = out.toString("UTF-8");
        assertFalse(log, log.contains("hidden"));
        assertTrue(log, log.contains(" DEBUG [" + I18nLoggerTest.class.getName() + "] shown"));
    }

    @Test
    public void systemPropertySetsTheLevelWhenTheLoggerLoads() throws Exception {
        assertEquals("TRACE", levelLoadedWith("TRACE"));
        // The property is read case-sensitively: lower-case "trace" is ignored and INFO is used
        // instead.
        assertEquals("INFO", levelLoadedWith("trace"));
    }

    private static String levelLoadedWith(String property) throws Exception {
        // A loader with a null parent and only the logger's own class location defines a new
        // I18nLogger, whose static setup reads the property again. The level is compared as text
        // because its enum type comes from that other loader.
        URL classes = I18nLogger.class.getProtectionDomain().getCodeSource().getLocation();
        System.setProperty(I18nLogger.LOGLEVEL_KEY, property);
        try (URLClassLoader loader = new URLClassLoader(new URL[] { classes }, null)) {
            return loader.loadClass(I18nLogger.class.getName()).getMethod("getI18nLogLevel").invoke(null).toString();
        } finally {
            System.clearProperty(I18nLogger.LOGLEVEL_KEY);
        }
    }
}
