package com.raltarex.common.i18n.impl;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * <b>I18nLogger</b>
 * <p>
 * This class provides a simplified logging facility.
 * It makes no references to commons logging, java.util.logging, log4j or
 * any other logging API. It does not pull in external dependencies and does
 * not rely on filters or appenders. This logger prints the specified log
 * messages to stdout and stderr. Please note that this class is not
 * recommended or suitable for industrial strength logging.
 * </p>
 * <p>
 * For performance reasons it is strongly recommended to
 * always consult the logging enabled methods prior to performing any
 * operation necessary to pass information to the logger.
 * </p>
 * <p>
 * The primary role of this logger is to provide a common trace
 * logging facility for I18n projects. Since I18n projects may be deployed
 * in a variety of environments, the intent of this logger is to eliminate
 * the need for these common projects to configure a logging environment for
 * trace.
 * </p>
 * <p>
 * The default logging level is INFO.
 * 
 * The log level may be set by the Java system property: "com.raltarex.i18n.loglevel"
 * at JVM startup time.
 * 
 * An optional method to set the log level of this logger is by the static
 * com.raltarex.common.i18n.impl.I18nLogger.setI18nLogLevel method.
 * </p>
 * <pre>
 * For example:
 * 
 * //  starting java with a specific i18n log level
 * java -Dcom.raltarex.i18n.loglevel=TRACE my.TestApp_I18nTrace
 * 
 * // using the log level setter
 * public class TestApp_I18nLogger {
 *  public static final void main(String[] args) {
 *    // construct and example string
 *    String testString = "UTF-8 TEST: \uC601 \uBB38 fi fl ff ffi ffl ft st TAG: \uD83D\uDC31";
 *    //
 *    // example explicit I18nLogger level setting
 *    I18nLogger.setI18nLogLevel(I18nLogLevel.TRACE);
 *    //
 *    // demonstrate I18nLogger output for TRACE
 *    trace(TestApp_I18nLogger.class, testString, new Exception("Trace exception."));
 *    //
 *    // demonstrate I18nLogger output for DEBUG
 *    debug(TestApp_I18nLogger.class, testString, new Exception("Debug exception."));
 *    //
 *    // demonstrate I18nLogger output for INFO
 *    info(TestApp_I18nLogger.class, testString, new Exception("Info exception."));
 *  }
 * }
 * </pre>
 */
public class I18nLogger
{
    /**
     * <B>LOGLEVEL_KEY</B>
     * </p>
     * The system property key that is used to set the I18nLogger log level.
     * Valid values are specified by the I18nLogLevel enum.
     */
    public static final String LOGLEVEL_KEY =
        "com.raltarex.i18n.loglevel";
    
    /**
     * <B>g_logLevel</B>
     * </p>
     * The currently set log level.
     */
    private static I18nLogLevel g_logLevel = I18nLogLevel.INFO;
    
    /*
     * Static initializer to initialize log level based on a system property
     * change the log level at the command line when launching java
     * such as:  java -Dcom.raltarex.i18n.loglevel=TRACE ...
     */
    static {
        String level = System.getProperty(LOGLEVEL_KEY);
        if (null != level && !level.isEmpty()) {
            try {
                // valueOf is case-sensitive, so "trace" is rejected while "TRACE" is accepted. An
                // invalid value keeps INFO and prints the error to stdout.
                g_logLevel = I18nLogLevel.valueOf(level);
            }
            catch (IllegalArgumentException iae) {
                System.out.println(I18nLogger.class.getName()
                    + ": ERROR: value of "
                    + LOGLEVEL_KEY
                    + " System property must be a valid log level "
                    + Arrays.asList(I18nLogLevel.values()));
            }
    }
  }
    /**
     * <B>I18nLogger - static setter for the log level</B>
     * <p>
     * To allow this class to globally set the log level for all loggers 
     * already instantiated
     * </p>
     * @param logLevel the log level to set.
     */
    public static void setI18nLogLevel(final I18nLogLevel logLevel) {
        // The field is not volatile, so a change made here may not become visible at once to
        // threads that are already logging.
        g_logLevel = logLevel;
    }
    
    /**
     * <B>I18nLogger - static log level getter</B>
     * </p>
     * For getting the currently set log level 
     */
    public static I18nLogLevel getI18nLogLevel() {
        return g_logLevel;
    }
    
     /**
     * <B>I18nLogger - static isLevelEnabled</B>
     * 
     * @param i18nLogLevel I18nLogLevel to check as being enabled or not.
     * @returns Boolean true if the I18nLogLevel parameter is enabled given
     *          the currently set log level. false if not.
     */
    public static Boolean isLevelEnabled(I18nLogLevel i18nLogLevel) {
        // A level is enabled when its ordinal is at or above the current one, using the enum order
        // TRACE to OFF. For example, with WARN set, ERROR is enabled and INFO is not. Setting OFF
        // enables only OFF itself.
        return i18nLogLevel.ordinal()>=getI18nLogLevel().ordinal();
    }
    
    /**
     * <B>I18nLogger - static isDebugEnabled</B>
     * 
     * @returns Boolean true if I18nLogLevel.DEBUG is enabled given
     *          the currently set log level. false if not.
     */
    public static Boolean isDebugEnabled() {
        return isLevelEnabled(I18nLogLevel.DEBUG);
    }
    
    /**
     * <B>I18nLogger - static isTraceEnabled</B>
     * 
     * @returns Boolean true if I18nLogLevel.TRACE is enabled given
     *          the currently set log level. false if not.
     */
    public static Boolean isTraceEnabled() {
        return isLevelEnabled(I18nLogLevel.TRACE);
    }
    
    /**
     * <B>I18nLogger - static isInfoEnabled</B>
     * 
     * @returns Boolean true if I18nLogLevel.INFO is enabled given
     *          the currently set log level. false if not.
     */
    public static Boolean isInfoEnabled() {
        return isLevelEnabled(I18nLogLevel.INFO);
    }
    
    /**
     * <B>I18nLogger - static isWarnEnabled</B>
     * 
     * @returns Boolean true if I18nLogLevel.WARN is enabled given
     *          the currently set log level. false if not.
     */
    public static Boolean isWarnEnabled() {
        return isLevelEnabled(I18nLogLevel.WARN);
    }
    
    /**
     * <B>I18nLogger - static isErrorEnabled</B>
     * 
     * @returns Boolean true if I18nLogLevel.ERROR is enabled given
     *          the currently set log level. false if not.
     */
    public static Boolean isErrorEnabled() {
        return isLevelEnabled(I18nLogLevel.ERROR);
    }
    
    /*
    * Prefix defines to be prepended to every log entry
    */
    private static final String DBG_PREFIX = "{0} DEBUG [{1}] {2}";
    /**
     * MessageFormat fills {0} with the timestamp, {1} with the class name and {2} with the
     * message. Single quotes and braces inside msg are not escaped, so they can garble the
     * formatted output.
     */
    private static final String TRC_PREFIX = "{0} TRACE [{1}] {2}";
    private static final String INFO_PREFIX = "{0} INFO [{1}] {2}";
    private static final String WARN_PREFIX = "{0} WARN [{1}] {2}";
    private static final String ERR_PREFIX = "{0} ERROR [{1}] {2}";
    
    /**
     * <B>I18nLogger static method</B>:
     * </p>
     * This method logs a message with level {@code I18nLogLevel.TRACE} - for
     * use with Class type parameters.
     * 
     * @param clazz     the class for which the message is being logged
     * @param msg       a message string
     */
    public static void trace(final Class clazz, final String msg) {
        if (isTraceEnabled()) {
            System.out.println(MessageFormat.format(TRC_PREFIX,
                    getTimeStamp(),
                    clazz.getName(),
                    msg));
        }
    }
    
    /**
     * <B>I18nLogger static method</B>:
     * </p>
     * This method logs a message with level {@code I18nLogLevel.TRACE} - for
     * use when a Class type parameter is required.
     * 
     * @param clazz             the class for which the message is being logged
     * @param msg               a message string
     * @param throwable         a Throwable instance implements exception object
     */
    public static void trace(final Class clazz,
                             final String msg,
                             final Throwable throwable) {
        if (isTraceEnabled()) {
            System.out.println(MessageFormat.format(TRC_PREFIX,
                    getTimeStamp(),
                    clazz.getName(),
                    msg));
            if (null != throwable) {
                throwable.printStackTrace(System.out);
            }
        }
    }
    
    /**
     * <B>I18nLogger static method</B>:
     * </p>
     * This method logs a message with level {@code I18nLogLevel.DEBUG} - for
     * use when a Class type parameter is desired.
     * 
     * @param clazz     the class for which the message is being logged
     * @param msg       a message string
     */
    public static void debug(final Class clazz, final String msg) {
        if (isDebugEnabled()) {
            System.out.println(MessageFormat.format(DBG_PREFIX,
                    getTimeStamp(),
                    clazz.getName(),
                    msg));
        }
    }
    
    /**
     * <B>I18nLogger static method</B>:
     * </p>
     * This method logs a message with level {@code I18nLogLevel.DEBUG} - for
     * use when a Class type parameter is desired.
     * 
     * @param clazz             the class for which the message is being logged
     * @param msg               a message string
     * @param throwable         a Throwable instance implements exception object
     */
    public static void debug(final Class clazz,
                             final String msg,
                             final Throwable throwable) {
        if (isDebugEnabled()) {
            System.out.println(MessageFormat.format(DBG_PREFIX,
                    getTimeStamp(),
                    clazz.getName(),
                    msg));
            if (null != throwable) {
                throwable.printStackTrace(System.out);
            }
        }
    }
    
    /**
     * <B>I18nLogger static method</B>:
     * </p>
     * This method logs a message with level {@code I18nLogLevel.INFO} - for
     * use when a Class type parameter is desired.
     * 
     * @param clazz     the class for which the message is being logged
     * @param msg       a message string
     */
    public static void info(final Class clazz, final String msg) {
        if (isInfoEnabled()) {
            System.out.println(MessageFormat.format(INFO_PREFIX,
                    getTimeStamp(),
                    clazz.getName(),
                    msg));
        }
    }
    
    /**
     * <B>I18nLogger static method</B>:
     * </p>
     * This method logs a message with level {@code I18nLogLevel.INFO} - for
     * use when a Class type parameter is desired.
     *
     * @param clazz             the class for which the message is being logged
     * @param msg               a message string
     * @param throwable         a Throwable instance implements exception object
     */
    public static void info(final Class clazz,
                            final String msg,
                            final Throwable throwable) {
        if (isInfoEnabled()) {
            System.out.println(MessageFormat.format(INFO_PREFIX,
                    getTimeStamp(),
                    clazz.getName(),
                    msg));
            if (null != throwable) {
                throwable.printStackTrace(System.out);
            }
        }
    }
    
    /**
     * <B>I18nLogger static method</B>:
     * </p>
     * This method logs a message with level {@code I18nLogLevel.WARN} - for
     * use when a Class type parameter is desired.
     *
     * @param clazz the class for which the message is being logged
     * @param msg   a message string
     */
    public static void warn(final Class clazz, final String msg) {
        if (isWarnEnabled()) {
            // WARN and ERROR lines go to stderr; TRACE, DEBUG and INFO go to stdout.
            System.err.println(MessageFormat.format(WARN_PREFIX,
                    getTimeStamp(),
                    clazz.getName(),
                    msg));
        }
    }
    
    /**
     * <B>I18nLogger static method</B>:
     * </p>
     * This method logs a message with level {@code I18nLogLevel.WARN} - for
     * use when a Class type parameter is desired.
     *
     * @param clazz             the class for which the message was being logged
     * @param msg               a message string
     * @param throwable         a Throwable instance implements exception object
     */
    public static void warn(final Class clazz,
                            final String msg,
                            final Throwable throwable) {
        if(isWarnEnabled()) {
            System.err.println(MessageFormat.format(WARN_PREFIX,
                    getTimeStamp(),
                    clazz.getName(),
                    msg));
            if (null != throwable) {
                // With no argument, printStackTrace writes to System.err, the same stream as the
                // WARN line above.
                throwable.printStackTrace();
            }
        }
    }
    
    /**
     * <B>I18nLogger static method</B>:
     * </p>
     * This method logs a message with level {@code I18nLogLevel.ERROR} - for
     * use when a Class type parameter is desired.
     *
     * @param clazz             the class for which the message is being logged
     * @param msg               error message string
     */
    public static void error(final Class clazz, final String msg) {
        if(isErrorEnabled()) {
            System.err.println(MessageFormat.format(ERR_PREFIX,
                    getTimeStamp(),
                    clazz.getName(),
                    msg));
        }
    }
    
    /**
     * <B>I18nLogger static method</B>:
     * </p>
     * This method logs a message with level {@code I18nLogLevel.ERROR} - for
     * use when a Class type parameter is desired.
     *
     * @param clazz             the class for which the message is being logged
     * @param msg               error message string
     * @param throwable         a Throwable instance implements exception object
     */
    public static void error(final Class clazz,
                             final String msg,
                             final Throwable throwable) {
        if(isErrorEnabled()) {
            System.err.println(MessageFormat.format(ERR_PREFIX,
                    getTimeStamp(),
                    clazz.getName(),
                    msg));
            if (null != throwable) {
                throwable.printStackTrace();
            }
        }
    }
    
    /**
     * <B>I18nLogger private utility method</B>:
     * </p>
     * Formats the current date and time for log entries.
     * @return a correctly formatted current date time string for logging
     */
    private static String getTimeStamp() {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe and
        // these static methods may run concurrently.
        return new SimpleDateFormat(
            "yyyy.MM.dd.HH.mm.ss").format(new Date());
    }
}
