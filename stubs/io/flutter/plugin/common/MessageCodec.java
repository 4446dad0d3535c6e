// Stand-in for the Flutter embedding (io.flutter.plugin.common): turns one message value into bytes and back.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {
    /** Returns a direct buffer positioned at 0 holding the encoded message, or null for a null message. */
    @Nullable
    ByteBuffer encodeMessage(@Nullable T message);

    /** Reads the message from the buffer's position; a null buffer gives a null message. */
    @Nullable
    T decodeMessage(@Nullable ByteBuffer message);
}
