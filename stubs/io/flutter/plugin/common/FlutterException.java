// Stand-in for the Flutter embedding (io.flutter.plugin.common): an error envelope decoded from a reply.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

/** Thrown by MethodCodec.decodeEnvelope for an error reply; MethodChannel turns it into Result.error. */
public class FlutterException extends RuntimeException {
    public final String code;
    @Nullable
    public final Object details;

    FlutterException(String code, @Nullable String message, @Nullable Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
