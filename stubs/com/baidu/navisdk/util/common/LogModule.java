// Stand-in for the navigation SDK's per-module logger: named modules whose checks and writes go to android.util.Log.
package com.baidu.navisdk.util.common;

import android.util.Log;

public final class LogModule {
    public static final LogModule COMMON = new LogModule("COMMON");
    public static final LogModule PRO_NAV = new LogModule("PRO_NAV");
    public static final LogModule UGC = new LogModule("UGC");
    public static final LogModule F_BASE = new LogModule("F_BASE");
    public static final LogModule ASR = new LogModule("ASR");
    public static final LogModule WORKER_CENTER = new LogModule("WORKER_CENTER");
    public static final LogModule ROUTE_RESULT = new LogModule("ROUTE_RESULT");
    public static final LogModule ACE = new LogModule("ACE");
    public static final LogModule JARVIS = new LogModule("JARVIS");
    public static final LogModule TTS = new LogModule("TTS");
    public static final LogModule CAR_HOME = new LogModule("CAR_HOME");
    public static final LogModule OPEN_SDK = new LogModule("OPEN_SDK");
    public static final LogModule TALOS = new LogModule("TALOS");
    public static final LogModule B4NAV = new LogModule("B4NAV");

    /** Debug builds only; this is not one. */
    public static final boolean DEBUG = false;
    public static final boolean LOGGABLE = false;

    private final String name;

    private LogModule(String name) {
        this.name = "BNLog-" + name;
    }

    private boolean loggable(int level) {
        return Log.isLoggable(name, level);
    }

    public boolean d() {
        return loggable(Log.DEBUG);
    }

    public boolean isEnabled() {
        return loggable(Log.DEBUG);
    }

    public boolean isEnable() {
        return isEnabled();
    }

    public boolean isLoggable() {
        return isEnabled();
    }

    public boolean isDebugLoggable() {
        return loggable(Log.DEBUG);
    }

    public boolean isDebugEnabled() {
        return loggable(Log.DEBUG);
    }

    public boolean isTraceEnabled() {
        return loggable(Log.VERBOSE);
    }

    public boolean isInfoEnabled() {
        return loggable(Log.INFO);
    }

    public boolean isErrorEnabled() {
        return loggable(Log.ERROR);
    }

    public void e(String msg) {
        Log.e(name, msg);
    }

    public void e(String tag, String msg) {
        Log.e(name, tag + ": " + msg);
    }

    public void debug(String tag, String msg) {
        Log.d(name, tag + ": " + msg);
    }

    public void info(String msg) {
        Log.i(name, msg);
    }

    public void info(String tag, String msg) {
        Log.i(name, tag + ": " + msg);
    }

    public void log(String msg) {
        Log.d(name, msg);
    }

    public void log(String tag, String msg) {
        Log.d(name, tag + ": " + msg);
    }

    public void print(String msg) {
        Log.d(name, msg);
    }

    public void print(String tag, String msg) {
        Log.d(name, tag + ": " + msg);
    }

    public void error(String msg) {
        Log.e(name, msg);
    }

    public void error(String tag, String msg) {
        Log.e(name, tag + ": " + msg);
    }

    public void error(String msg, Throwable t) {
        Log.e(name, msg, t);
    }

    public boolean isOpen() {
        return isEnabled();
    }

    public boolean isDebug() {
        return isDebugEnabled();
    }

    public boolean isLogEnabled() {
        return isEnabled();
    }

    public boolean isCoreLoggable() {
        return loggable(Log.INFO);
    }

    public boolean isError() {
        return isErrorEnabled();
    }

    public boolean isWarnEnabled() {
        return loggable(Log.WARN);
    }

    public void i(String tag, String msg) {
        info(tag, msg);
    }

    public void warn(String tag, String msg) {
        Log.w(name, tag + ": " + msg);
    }

    public void printLog(String tag, String msg) {
        log(tag, msg);
    }

    public void printDebug(String msg) {
        log(msg);
    }

    public void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public void logCore(String tag, String msg) {
        info(tag, msg);
    }

    public void logError(String msg) {
        error(msg);
    }

    public void logError(String tag, String msg) {
        e(tag, msg);
    }

    public void printException(String tag, Throwable t) {
        Log.e(name, tag, t);
    }

    public void printCallStack(String msg) {
        Log.d(name, msg, new Throwable(msg));
    }

    /** Logs each element of the collection, one line each, under "tag: title name[i]". */
    public void printList(String tag, String title, String itemName, java.util.Collection<?> items) {
        int i = 0;
        for (Object item : items) {
            Log.d(name, tag + ": " + title + " " + itemName + "[" + i++ + "] = " + item);
        }
    }

    public void printCollection(String tag, String title, String itemName, java.util.Collection<?> items) {
        printList(tag, title, itemName, items);
    }
}
