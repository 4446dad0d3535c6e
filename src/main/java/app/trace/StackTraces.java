/*
 * Trims stack traces down to the frames outside the XLog logging library or a given package,
 * optionally capped at a depth, and turns a throwable into its printed stack trace text.
 * trimmedStack runs skipLoggerFrames first and truncate second. Each step copies into a new array
 * and leaves its input array unchanged. stackTraceToString returns an empty string for a null
 * throwable or one whose cause chain holds an UnknownHostException.
 */
package app.trace;

import com.elvishew.xlog.XLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class StackTraces {

    /**
     * Package name of XLog with its trailing '.', so startsWith matches that package and its
     * subpackages but not a sibling package sharing the name prefix.
     */
    private static final String packagePrefix = XLog.class.getName()
            .substring(0, XLog.class.getName()
                    .lastIndexOf('.') + 1);

    /**
     * A depth of zero or less keeps every frame; otherwise the first min(depth, length) frames are
     * kept, e.g. 10 frames at depth 3 keep frames 0 to 2.
     */
    private static StackTraceElement[] truncate(StackTraceElement[] stackTrace, int depth) {
        int maxDepth = stackTrace.length;
        if (depth > 0) {
            maxDepth = Math.min(depth, maxDepth);
        }
        StackTraceElement[] copy = new StackTraceElement[maxDepth];
        System.arraycopy(stackTrace, 0, copy, 0, maxDepth);
        return copy;
    }

    /**
     * Drops every frame up to the outermost XLog-package or aroundPackage frame, then caps the
     * result at depth frames.
     */
    public static StackTraceElement[] trimmedStack(StackTraceElement[] stackTrace, String aroundPackage, int depth) {
        return truncate(skipLoggerFrames(stackTrace, aroundPackage), depth);
    }

    private static StackTraceElement[] skipLoggerFrames(StackTraceElement[] stackTrace, String aroundPackage) {
        int maxDepth = stackTrace.length;
        // Scans from the last index, the outermost caller, so the match found is the outermost
        // logger frame; e.g. [XLog.a, XLog.b, App.c, Main.d] matches at i = 1 and keeps 4 - 1 - 1
        // = 2 frames. With no match the whole trace is copied.
        for (int i = maxDepth - 1; i >= 0; i--) {
            StackTraceElement element = stackTrace[i];
            String className = element.getClassName();
            if (className.startsWith(packagePrefix)
                    || (aroundPackage != null && className.startsWith(aroundPackage))) {
                maxDepth = maxDepth - i - 1;
                StackTraceElement[] copy = new StackTraceElement[maxDepth];
                System.arraycopy(stackTrace, i + 1, copy, 0, maxDepth);
                return copy;
            }
        }
        StackTraceElement[] copy = new StackTraceElement[maxDepth];
        System.arraycopy(stackTrace, 0, copy, 0, maxDepth);
        return copy;
    }


    public static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        Throwable t = throwable;
        // Walks the whole cause chain, so a wrapped UnknownHostException also yields an empty
        // string.
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
