package com.talteno.lib.offline.util;

import android.util.Log;

/**
 * A logger implement used Android's Logger
 *
 */
public class Logger {

  /**
   * slice log message with this length, do not alter unless you know
   */
  private static final int LOG_MSG_SLICE_LENGTH = 4000;
  public static boolean enabled = false;

  private Logger() {

  }

  /**
   * Send a {@link Log#DEBUG} log message. tag is auto detected
   *
   * @param msg The message you would like logged.
   */
  public static void debug(String msg) {
    logChunked(Log.DEBUG, getCallerTag(), msg);
  }

  /**
   * Send a {@link Log#DEBUG} log message
   *
   * @param tag Used to identify the source of a log message.  It usually identifies
   *            the class or activity where the log call occurs.
   * @param msg The message you would like logged.
   */
  public static void debugWithTag(String tag, String msg) {
    logChunked(Log.DEBUG, tag, msg);
  }

  /**
   * Send a formatted {@link Log#DEBUG} log message. tag is auto detected
   *
   * @param format the format string (see {@link java.util.Formatter#format})
   *               for the message.
   * @param args   the list of arguments passed to the formatter.
   */
  public static void debugFormat(String format, Object... args) {
    debug(String.format(format, args));
  }

  /**
   * Send an {@link Log#ERROR} log message. tag is auto detected
   *
   * @param msg The message you would like logged.
   */
  public static void error(String msg) {
    logChunked(Log.ERROR, getCallerTag(), msg);
  }

  /**
   * Send a {@link Log#ERROR} log message
   *
   * @param tag Used to identify the source of a log message.  It usually identifies
   *            the class or activity where the log call occurs.
   * @param msg The message you would like logged.
   */
  public static void errorWithTag(String tag, String msg) {
    logChunked(Log.ERROR, tag, msg);
  }

  /**
   * Send a {@link Log#ERROR} log message of throwable
   *
   * @param tag       Used to identify the source of a log message.  It usually identifies
   *                  the class or activity where the log call occurs.
   * @param msg       The message you would like logged.
   * @param throwable An exception to log
   */
  public static void errorWithTagAndThrowable(String tag, String msg, Throwable throwable) {
    if (!enabled) return;

    Log.e(tag, msg, throwable);
  }

  /**
   * Send a {@link Log#ERROR} log message of throwable. tag is auto detected
   *
   * @param msg       The message you would like logged.
   * @param throwable An exception to log
   */
  public static void errorWithThrowable(String msg, Throwable throwable) {
    if (!enabled) return;

    Log.e(getCallerTag(), msg, throwable);
  }

  /**
   * Send an formatted {@link Log#ERROR} log message. tag is auto detected
   *
   * @param format the format string (see {@link java.util.Formatter#format})
   *               for the message.
   * @param args   the list of arguments passed to the formatter.
   */
  public static void errorFormat(String format, Object... args) {
    error(String.format(format, args));
  }

  /**
   * Gets the caller tag
   *
   * @return tag
   */
  private static String getCallerTag() {
    final StackTraceElement[] ste = Thread.currentThread().getStackTrace();

    if (ste.length >= 4) {

      StackTraceElement traceElement = ste[4];

      String clzName = traceElement.getClassName();
      String methodName = traceElement.getMethodName();
      int lineNum = traceElement.getLineNumber();

      String smallClzName = clzName.substring(clzName.lastIndexOf(".") + 1);

      return smallClzName + "." + methodName + "():" + lineNum;

    } else {
      return "lwk_offline";
    }
  }

  /**
   * Send a {@link Log#INFO} log message. tag is auto detected
   *
   * @param msg The message you would like logged.
   */
  public static void info(String msg) {
    logChunked(Log.INFO, getCallerTag(), msg);
  }

  /**
   * Send a {@link Log#INFO} log message.
   *
   * @param tag Used to identify the source of a log message.  It usually identifies
   *            the class or activity where the log call occurs.
   * @param msg The message you would like logged.
   */
  public static void infoWithTag(String tag, String msg) {
    logChunked(Log.INFO, tag, msg);
  }

  /**
   * Send an formatted {@link Log#INFO} log message. tag is auto detected
   *
   * @param format the format string (see {@link java.util.Formatter#format})
   *               for the message.
   * @param args   the list of arguments passed to the formatter.
   */
  public static void infoFormat(String format, Object... args) {
    info(String.format(format, args));
  }

  /**
   * slice log message
   *
   * @param priority message's priority
   * @param tag      message's tag
   * @param msg      message's content
   */
  private static void logChunked(int priority, String tag, String msg) {
    if (msg.length() <= LOG_MSG_SLICE_LENGTH) {
      writeLog(priority, tag, msg);
      return;
    }
    for (int i = 0; i * LOG_MSG_SLICE_LENGTH < msg.length(); i++) {
      int start = i * LOG_MSG_SLICE_LENGTH;
      int end = (i + 1) * LOG_MSG_SLICE_LENGTH;
      end = end > msg.length() ? msg.length() : end;
      writeLog(priority, tag, msg.substring(start, end));
    }

  }

  /**
   * writes log
   *
   * @param priority message's priority
   * @param tag      message's tag
   * @param msg      message's content
   */
  private static void writeLog(int priority, String tag, String msg) {

    if (!enabled) return;

    switch (priority) {
      case Log.VERBOSE:
        Log.v(tag, msg);
        break;

      case Log.DEBUG:
        Log.d(tag, msg);
        break;

      case Log.INFO:
        Log.i(tag, msg);
        break;

      case Log.WARN:
        Log.w(tag, msg);
        break;

      case Log.ERROR:
        Log.e(tag, msg);
        break;
    }

  }

  /**
   * Send a {@link Log#VERBOSE} log message. tag is auto detected
   *
   * @param msg The message you would like logged.
   */
  public static void verbose(String msg) {
    logChunked(Log.VERBOSE, getCallerTag(), msg);
  }

  /**
   * Send a {@link Log#VERBOSE} log message.
   *
   * @param tag Used to identify the source of a log message.  It usually identifies
   *            the class or activity where the log call occurs.
   * @param msg The message you would like logged.
   */
  public static void verboseWithTag(String tag, String msg) {
    logChunked(Log.VERBOSE, tag, msg);
  }

  /**
   * Send an formatted {@link Log#VERBOSE} log message. tag is auto detected
   *
   * @param format the format string (see {@link java.util.Formatter#format})
   *               for the message.
   * @param args   the list of arguments passed to the formatter.
   */
  public static void verboseFormat(String format, Object... args) {
    verbose(String.format(format, args));
  }

  /**
   * Send a {@link Log#WARN} log message. tag is auto detected
   *
   * @param msg The message you would like logged.
   */
  public static void warn(String msg) {
    logChunked(Log.WARN, getCallerTag(), msg);
  }

  /**
   * Send a {@link Log#WARN} log message.
   *
   * @param tag Used to identify the source of a log message.  It usually identifies
   *            the class or activity where the log call occurs.
   * @param msg The message you would like logged.
   */
  public static void warnWithTag(String tag, String msg) {
    logChunked(Log.WARN, tag, msg);
  }

  /**
   * Send an formatted {@link Log#WARN} log message. tag is auto detected
   *
   * @param format the format string (see {@link java.util.Formatter#format})
   *               for the message.
   * @param args   the list of arguments passed to the formatter.
   */
  public static void warnFormat(String format, Object... args) {
    warn(String.format(format, args));
  }
}
