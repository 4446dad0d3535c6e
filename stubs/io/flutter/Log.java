// Stand-in for the Flutter embedding (io.flutter): the embedding's log facade, handing on to android.util.Log.
package io.flutter;

import androidx.annotation.NonNull;

/** Log calls of the embedding and of plugins; each goes to android.util.Log at the same level. */
public final class Log {
    private Log() {
    }

    public static void i(@NonNull String tag, @NonNull String message) {
        android.util.Log.i(tag, message);
    }

    public static void w(@NonNull String tag, @NonNull String message) {
        android.util.Log.w(tag, message);
    }

    public static void e(@NonNull String tag, @NonNull String message) {
        android.util.Log.e(tag, message);
    }

    public static void e(@NonNull String tag, @NonNull String message, @NonNull Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
