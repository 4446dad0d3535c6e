// Stand-in for the Flutter embedding (io.flutter.plugin.common): a named channel of method calls between the platform and Dart.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.Log;

import java.nio.ByteBuffer;

/**
 * Calls travel encoded by the codec (StandardMethodCodec unless given) over the messenger:
 * invokeMethod sends a call to Dart and hands Dart's reply to the Result; the handler set with
 * setMethodCallHandler receives Dart's calls and answers each through its Result, once.
 */
public class MethodChannel {
    private static final String TAG = "MethodChannel#";

    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;
    @Nullable
    private final BinaryMessenger.TaskQueue taskQueue;

    public MethodChannel(@NonNull BinaryMessenger messenger, @NonNull String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    public MethodChannel(@NonNull BinaryMessenger messenger, @NonNull String name, @NonNull MethodCodec codec) {
        this(messenger, name, codec, null);
    }

    public MethodChannel(@NonNull BinaryMessenger messenger, @NonNull String name, @NonNull MethodCodec codec,
                         @Nullable BinaryMessenger.TaskQueue taskQueue) {
        if (messenger == null || name == null || codec == null) {
            throw new AssertionError("messenger, name and codec must not be null");
        }
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /** Sends a call to Dart without waiting for its answer. */
    public void invokeMethod(@NonNull String method, @Nullable Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /**
     * Sends a call to Dart; Dart's answer goes to callback (success, error, or notImplemented when
     * Dart has no handler). Arguments of a type the codec lacks throw IllegalArgumentException here.
     */
    public void invokeMethod(@NonNull String method, @Nullable Object arguments, @Nullable Result callback) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
                callback == null ? null : new IncomingResultHandler(callback));
    }

    /** Sets, replaces or (with null) removes the receiver of Dart's calls on this channel. */
    public void setMethodCallHandler(@Nullable MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new IncomingMethodCallHandler(handler), taskQueue);
    }

    public interface MethodCallHandler {
        /** Handles one call from Dart; result must be answered exactly once, now or later. */
        void onMethodCall(@NonNull MethodCall call, @NonNull Result result);
    }

    /** The answer to one call. */
    public interface Result {
        void success(@Nullable Object result);

        void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails);

        void notImplemented();
    }

    private final class IncomingResultHandler implements BinaryMessenger.BinaryReply {
        private final Result callback;

        IncomingResultHandler(Result callback) {
            this.callback = callback;
        }

        @Override
        public void reply(@Nullable ByteBuffer reply) {
            try {
                if (reply == null) {
                    callback.notImplemented();
                } else {
                    Object result;
                    try {
                        result = codec.decodeEnvelope(reply);
                    } catch (FlutterException e) {
                        callback.error(e.code, e.getMessage(), e.details);
                        return;
                    }
                    callback.success(result);
                }
            } catch (RuntimeException e) {
                // As on a device: a failing callback is logged, not thrown into the messenger.
                Log.e(TAG + name, "Failed to handle method call result", e);
            }
        }
    }

    private final class IncomingMethodCallHandler implements BinaryMessenger.BinaryMessageHandler {
        private final MethodCallHandler handler;

        IncomingMethodCallHandler(MethodCallHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(@Nullable ByteBuffer message, @NonNull final BinaryMessenger.BinaryReply reply) {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                handler.onMethodCall(call, new Result() {
                    @Override
                    public void success(@Nullable Object result) {
                        reply.reply(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void error(@NonNull String errorCode, @Nullable String errorMessage,
                                      @Nullable Object errorDetails) {
                        reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                // A handler that throws answers Dart with the error "error" and the exception's message.
                Log.e(TAG + name, "Failed to handle method call", e);
                reply.reply(codec.encodeErrorEnvelopeWithStacktrace("error", e.getMessage(), null,
                        StandardMethodCodec.stackTraceOf(e)));
            }
        }
    }
}
