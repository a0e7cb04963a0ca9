package com.raltarex.common.i18n.impl;

/**
 * Represents valid log levels to enable the configuration of I18nLogger's
 * output.
 */
public enum I18nLogLevel {
  /**
   * Log level TRACE
   */
  TRACE,
  /**
   * Log level DEBUG
   */
  DEBUG,
  /**
   * Log level INFO
   */
  INFO,
  /**
   * Log level WARN
   */
  WARN,
  /**
   * Log level ERROR
   */
  ERROR,
  /**
   * Log level OFF
   */
  OFF
}
