// Stand-in for the Flutter embedding (io.flutter.plugin.common): the byte-level messenger between the platform and Dart.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * Sends encoded messages to Dart on a named channel and receives them from Dart through the
 * handler registered under that name. A null message or reply means "empty".
 */
public interface BinaryMessenger {

    /** A queue a handler may ask to run on; the in-process messenger runs every handler on the caller's thread. */
    interface TaskQueue {
    }

    /** Receives a message from Dart; the handler must answer it once through reply. */
    interface BinaryMessageHandler {
        void onMessage(@Nullable ByteBuffer message, @NonNull BinaryReply reply);
    }

    /** The answer to one message: a null reply means no handler or "not implemented". */
    interface BinaryReply {
        void reply(@Nullable ByteBuffer reply);
    }

    void send(@NonNull String channel, @Nullable ByteBuffer message);

    void send(@NonNull String channel, @Nullable ByteBuffer message, @Nullable BinaryReply callback);

    /** Registers, replaces or (with null) removes the handler of a channel. */
    void setMessageHandler(@NonNull String channel, @Nullable BinaryMessageHandler handler);

    default void setMessageHandler(@NonNull String channel, @Nullable BinaryMessageHandler handler,
                                   @Nullable TaskQueue taskQueue) {
        setMessageHandler(channel, handler);
    }
}
