/*
 * Prints timestamped log lines filtered by one JVM-wide minimum level, first read from the
 * com.raltarex.i18n.loglevel system property when the class loads and changeable later through
 * setI18nLogLevel. Each logging method asks isLevelEnabled, fills its prefix pattern with the
 * time, the caller's class name and the message, and then prints the stack trace of any non-null
 * throwable.
 */
package com.raltarex.common.i18n.impl;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class I18nLogger
{
	/**
	 * Defaults to INFO and stays INFO when the property is absent, empty or not a valid level.
	 */
	private static I18nLogLevel g_logLevel = I18nLogLevel.INFO;
	public static final String LOGLEVEL_KEY = "com.raltarex.i18n.loglevel";
	static
	{
		String level = System.getProperty(LOGLEVEL_KEY);
		if (level != null && !level.isEmpty()){
			try{
				// valueOf needs the exact constant name, so a value that differs only in case is
				// rejected and reported below.
				g_logLevel = I18nLogLevel.valueOf(level);
			}
			catch(IllegalArgumentException e){
				// Written straight to standard output because the logger is still initialising;
				// the printed list shows the accepted names.
				System.out.println(I18nLogger.class.getName() + ": ERROR: value of " + LOGLEVEL_KEY + " System property must be a valid log level " + Arrays.asList(I18nLogLevel.values()));
			}
		}
	}


	/**
	 * Each pattern fills {0} with the timestamp, {1} with the class name and {2} with the message,
	 * e.g. "<time> WARN [a.b.Foo] disk low".
	 */
	private static final String DBG_PREFIX = "{0} DEBUG [{1}] {2}";
	private static final String TRC_PREFIX = "{0} TRACE [{1}] {2}";
	private static final String INFO_PREFIX = "{0} INFO [{1}] {2}";
	private static final String WARN_PREFIX = "{0} WARN [{1}] {2}";
	private static final String ERR_PREFIX = "{0} ERROR [{1}] {2}";

	/**
	 * Passing null makes every later level check throw NullPointerException, since isLevelEnabled
	 * dereferences the current level.
	 */
	public static void setI18nLogLevel(I18nLogLevel logLevel){
		I18nLogger.g_logLevel = logLevel;
	}

	public static I18nLogLevel getI18nLogLevel(){
		return g_logLevel;
	}

	// A level is enabled when its ordinal is at or above the current level's ordinal
	public static Boolean isLevelEnabled(I18nLogLevel level){
		// The result depends on the declaration order of the I18nLogLevel constants, so reordering
		// them changes which messages print.
		return level.ordinal() >= getI18nLogLevel().ordinal();
	}

	public static Boolean isDebugEnabled(){
		return isLevelEnabled(I18nLogLevel.DEBUG);
	}

	public static Boolean isTraceEnabled(){
		return isLevelEnabled(I18nLogLevel.TRACE);
	}

	public static Boolean isInfoEnabled(){
		return isLevelEnabled(I18nLogLevel.INFO);
	}

	public static Boolean isWarnEnabled(){
		return isLevelEnabled(I18nLogLevel.WARN);
	}

	public static Boolean isErrorEnabled(){
		return isLevelEnabled(I18nLogLevel.ERROR);
	}

	/**
	 * Trace, debug and info lines, and their stack traces, go to standard output.
	 */
	public static void trace(Class clazz, String msg){
		if (isTraceEnabled()){
			System.out.println(MessageFormat.format(TRC_PREFIX, getTimeStamp(), clazz.getName(), msg));
		}
	}

	public static void trace(Class clazz, String msg, Throwable t){
		if (isTraceEnabled()){
			System.out.println(MessageFormat.format(TRC_PREFIX, getTimeStamp(), clazz.getName(), msg));
			if (t != null){
				t.printStackTrace(System.out);
			}
		}
	}

	public static void debug(Class clazz, String msg){
		if (isDebugEnabled()){
			System.out.println(MessageFormat.format(DBG_PREFIX, getTimeStamp(), clazz.getName(), msg));
		}
	}

	public static void debug(Class clazz, String msg, Throwable t){
		if (isDebugEnabled()){
			System.out.println(MessageFormat.format(DBG_PREFIX, getTimeStamp(), clazz.getName(), msg));	
			if (t != null){
				t.printStackTrace(System.out);
			}
		}
	}

	public static void info(Class clazz, String msg){
		if (isInfoEnabled()){
			System.out.println(MessageFormat.format(INFO_PREFIX, getTimeStamp(), clazz.getName(), msg));
		}
	}

	public static void info(Class clazz, String msg, Throwable t){
		if (isInfoEnabled()){
			System.out.println(MessageFormat.format(INFO_PREFIX, getTimeStamp(), clazz.getName(), msg));
			if (t != null){
				t.printStackTrace(System.out);
			}
		}
	}
	
	/**
	 * Warn and error lines go to standard error, and printStackTrace() with no argument writes
	 * there too, so each message and its trace share one stream.
	 */
	public static void warn(Class clazz, String msg){
		if (isWarnEnabled()){
			System.err.println(MessageFormat.format(WARN_PREFIX, getTimeStamp(), clazz.getName(), msg));
		}
	}

	public static void warn(Class clazz, String msg, Throwable t){
		if (isWarnEnabled()){
			System.err.println(MessageFormat.format(WARN_PREFIX, getTimeStamp(), clazz.getName(), msg));
			if (t != null){
				t.printStackTrace();
			}
		}
	}
	
	public static void error(Class clazz, String msg){
		if (isErrorEnabled()){
			System.err.println(MessageFormat.format(ERR_PREFIX, getTimeStamp(), clazz.getName(), msg));
		}
	}
	
	public static void error(Class clazz, String msg, Throwable t){
		if (isErrorEnabled()){
			System.err.println(MessageFormat.format(ERR_PREFIX, getTimeStamp(), clazz.getName(), msg));
			if (t != null){
				t.printStackTrace();
			}
		}
	}

	
	private static String getTimeStamp()
	{
		// A new formatter is built per call because SimpleDateFormat is not thread-safe and these
		// static methods may run concurrently; the pattern gives dot-separated, 24-hour local
		// time.
		return new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date());
	}


}
