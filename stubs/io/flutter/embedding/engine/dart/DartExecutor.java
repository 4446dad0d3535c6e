// Stand-in for the Flutter embedding (io.flutter.embedding.engine.dart): the engine's messenger, with a small API to play the Dart side in-process.
package io.flutter.embedding.engine.dart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.Log;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The BinaryMessenger of a FlutterEngine. No Dart VM runs here: the Dart side of every channel is
 * played by the caller (a test or a host) through the methods under "Dart side". Messages are
 * delivered synchronously on the calling thread.
 *
 * <ul>
 *   <li>Platform side (what the app uses): handlers registered with setMessageHandler (through
 *       MethodChannel.setMethodCallHandler) receive what Dart sends; send (through
 *       MethodChannel.invokeMethod) goes to Dart.</li>
 *   <li>Dart side: {@link #callFromDart} calls a method on a channel as Dart would and returns a
 *       {@link Reply} that fills in when the app answers (success, error or not implemented; a
 *       channel without a handler answers not implemented). Every message the app sends toward
 *       Dart is recorded in order as a {@link DartCall} ({@link #getCallsToDart}); answer it with
 *       success/error/notImplemented, or set a {@link #setDartHandler Dart handler} that answers
 *       calls on a channel as they arrive.</li>
 * </ul>
 *
 * <pre>
 *   DartExecutor dart = engine.getDartExecutor();
 *   DartExecutor.Reply r = dart.callFromDart("native_page_channel", "isOversea", null);
 *   assertTrue(r.isSuccess()); Object value = r.getResult();
 *   DartExecutor.DartCall c = dart.getCallsToDart().get(0);   // e.g. "setAppLifecycle"
 *   c.success(null);                                            // answers the app's Result
 * </pre>
 */
public class DartExecutor implements BinaryMessenger {
    private static final String TAG = "DartExecutor";

    private final Map<String, BinaryMessageHandler> platformHandlers = new ConcurrentHashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new ConcurrentHashMap<>();
    private final List<DartCall> callsToDart = Collections.synchronizedList(new ArrayList<>());
    @Nullable
    private volatile DartEntrypoint executedEntrypoint;
    private volatile boolean detached;

    public DartExecutor() {
    }

    /** Starts "Dart": records the entrypoint. A second call is ignored, as on a device. */
    public void executeDartEntrypoint(@NonNull DartEntrypoint dartEntrypoint) {
        if (executedEntrypoint != null) {
            Log.w(TAG, "Attempted to run a DartExecutor that is already running.");
            return;
        }
        executedEntrypoint = dartEntrypoint;
    }

    public boolean isExecutingDart() {
        return executedEntrypoint != null;
    }

    @NonNull
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /** Called when the engine is destroyed: later sends toward Dart are dropped and Dart can no longer call. */
    public void onDetachedFromJNI() {
        detached = true;
    }

    // ---- BinaryMessenger: the platform side ----

    @Override
    public void send(@NonNull String channel, @Nullable ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(@NonNull String channel, @Nullable ByteBuffer message, @Nullable BinaryReply callback) {
        if (detached) {
            Log.w(TAG, "Tried to send a message to Dart on " + channel + " after the engine was destroyed; dropped.");
            return;
        }
        DartCall call = new DartCall(channel, copyOf(message), callback);
        callsToDart.add(call);
        MethodChannel.MethodCallHandler dartHandler = dartHandlers.get(channel);
        if (dartHandler != null && call.method != null) {
            dartHandler.onMethodCall(new MethodCall(call.method, call.arguments), call);
        }
    }

    @Override
    public void setMessageHandler(@NonNull String channel, @Nullable BinaryMessageHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
        }
    }

    // ---- Dart side ----

    /**
     * Calls method on channel with arguments (encoded by StandardMethodCodec), as Dart's
     * MethodChannel.invokeMethod would. The app's handler runs now on this thread; the returned
     * Reply is filled when it answers (now or later).
     */
    @NonNull
    public Reply callFromDart(@NonNull String channel, @NonNull String method, @Nullable Object arguments) {
        Reply reply = new Reply();
        sendFromDart(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), reply);
        return reply;
    }

    /**
     * Sends an encoded message from Dart on channel (for codecs other than StandardMethodCodec,
     * e.g. a BasicMessageChannel's). A channel without a handler answers null at once.
     */
    public void sendFromDart(@NonNull String channel, @Nullable ByteBuffer message, @NonNull BinaryReply reply) {
        if (detached) {
            throw new IllegalStateException("The engine was destroyed; Dart can no longer send on " + channel);
        }
        BinaryReply once = new OnceReply(channel, reply);
        BinaryMessageHandler handler = platformHandlers.get(channel);
        if (handler == null) {
            once.reply(null);
            return;
        }
        try {
            handler.onMessage(copyOf(message), once);
        } catch (RuntimeException e) {
            Log.e(TAG, "Uncaught exception in the handler of " + channel, e);
            if (!((OnceReply) once).done.get()) {
                once.reply(null);
            }
        }
    }

    /** The messages the app sent toward Dart, oldest first (a snapshot). */
    @NonNull
    public List<DartCall> getCallsToDart() {
        synchronized (callsToDart) {
            return new ArrayList<>(callsToDart);
        }
    }

    public void clearCallsToDart() {
        callsToDart.clear();
    }

    /**
     * Lets handler answer, as Dart would, the method calls the app sends on channel from now on
     * (each is still recorded). The handler's Result is the DartCall itself. Null removes it.
     */
    public void setDartHandler(@NonNull String channel, @Nullable MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    /** The entrypoint Dart was started with, or null before executeDartEntrypoint. */
    @Nullable
    public DartEntrypoint getExecutedEntrypoint() {
        return executedEntrypoint;
    }

    @Nullable
    private static ByteBuffer copyOf(@Nullable ByteBuffer message) {
        if (message == null) {
            return null;
        }
        ByteBuffer source = message.duplicate();
        source.rewind();
        ByteBuffer copy = ByteBuffer.allocateDirect(source.remaining());
        copy.put(source);
        copy.rewind();
        return copy;
    }

    /** Lets a message be answered once; a second answer throws, as on a device. */
    private static final class OnceReply implements BinaryReply {
        private final String channel;
        private final BinaryReply target;
        final AtomicBoolean done = new AtomicBoolean();

        OnceReply(String channel, BinaryReply target) {
            this.channel = channel;
            this.target = target;
        }

        @Override
        public void reply(@Nullable ByteBuffer reply) {
            if (done.getAndSet(true)) {
                throw new IllegalStateException("Reply already submitted (channel " + channel + ")");
            }
            target.reply(copyOf(reply));
        }
    }

    /** The app's answer to one callFromDart. */
    public static final class Reply implements BinaryReply {
        private final CountDownLatch latch = new CountDownLatch(1);
        private volatile boolean answered;
        private volatile boolean notImplemented;
        private volatile boolean error;
        private volatile Object result;
        private volatile String errorCode;
        private volatile String errorMessage;
        private volatile Object errorDetails;

        Reply() {
        }

        @Override
        public void reply(@Nullable ByteBuffer reply) {
            if (reply == null) {
                notImplemented = true;
            } else {
                try {
                    result = StandardMethodCodec.INSTANCE.decodeEnvelope(reply);
                } catch (FlutterException e) {
                    error = true;
                    errorCode = e.code;
                    errorMessage = e.getMessage();
                    errorDetails = e.details;
                }
            }
            answered = true;
            latch.countDown();
        }

        /** Waits up to timeoutMillis for an answer given on another thread; true once answered. */
        public boolean await(long timeoutMillis) throws InterruptedException {
            return latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        }

        public boolean isAnswered() {
            return answered;
        }

        public boolean isSuccess() {
            return answered && !error && !notImplemented;
        }

        public boolean isError() {
            return error;
        }

        /** True when the app answered notImplemented or no handler was registered on the channel. */
        public boolean isNotImplemented() {
            return notImplemented;
        }

        /** The success value, with the types the codec gives (Integer, Long, Double, String, HashMap...). */
        @Nullable
        public Object getResult() {
            return result;
        }

        @Nullable
        public String getErrorCode() {
            return errorCode;
        }

        @Nullable
        public String getErrorMessage() {
            return errorMessage;
        }

        @Nullable
        public Object getErrorDetails() {
            return errorDetails;
        }

        @Override
        public String toString() {
            if (!answered) {
                return "Reply{pending}";
            } else if (notImplemented) {
                return "Reply{notImplemented}";
            } else if (error) {
                return "Reply{error " + errorCode + ": " + errorMessage + ", " + errorDetails + "}";
            }
            return "Reply{success " + result + "}";
        }
    }

    /**
     * One message the app sent toward Dart. For a method call (StandardMethodCodec), method and
     * arguments are decoded; for another codec they are null and {@link #decode} reads the message.
     * Answering it (once) delivers the answer to the app's Result or Reply; a call sent without a
     * Result only records the answer.
     */
    public static final class DartCall implements MethodChannel.Result {
        @NonNull
        public final String channel;
        @Nullable
        public final String method;
        @Nullable
        public final Object arguments;
        @Nullable
        private final ByteBuffer message;
        @Nullable
        private final BinaryReply callback;
        private final AtomicBoolean answered = new AtomicBoolean();

        DartCall(@NonNull String channel, @Nullable ByteBuffer message, @Nullable BinaryReply callback) {
            this.channel = channel;
            this.message = message;
            this.callback = callback;
            MethodCall call = null;
            if (message != null) {
                try {
                    call = StandardMethodCodec.INSTANCE.decodeMethodCall(message.duplicate());
                } catch (RuntimeException notAMethodCall) {
                    call = null;
                }
            }
            this.method = call == null ? null : call.method;
            this.arguments = call == null ? null : call.arguments;
        }

        /** The value under key when the arguments are a Map, as MethodCall.argument. */
        @Nullable
        public <T> T argument(@NonNull String key) {
            return new MethodCall(method == null ? "" : method, arguments).argument(key);
        }

        /** Decodes the raw message with codec (e.g. StringCodec.INSTANCE for a BasicMessageChannel). */
        @Nullable
        public <T> T decode(@NonNull MessageCodec<T> codec) {
            return codec.decodeMessage(message == null ? null : message.duplicate());
        }

        /** Whether the app passed a Result/Reply that waits for this answer. */
        public boolean expectsReply() {
            return callback != null;
        }

        public boolean isAnswered() {
            return answered.get();
        }

        @Override
        public void success(@Nullable Object result) {
            answer(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(result));
        }

        @Override
        public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
            answer(StandardMethodCodec.INSTANCE.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
        }

        /** Answers as Dart does when it has no handler for the call. */
        @Override
        public void notImplemented() {
            answer(null);
        }

        /** Answers a plain message with value encoded by codec. */
        public <T> void reply(@NonNull MessageCodec<T> codec, @Nullable T value) {
            answer(codec.encodeMessage(value));
        }

        private void answer(@Nullable ByteBuffer reply) {
            if (answered.getAndSet(true)) {
                throw new IllegalStateException("Reply already submitted (" + this + ")");
            }
            if (callback != null) {
                callback.reply(reply);
            }
        }

        @Override
        public String toString() {
            return "DartCall{" + channel + ", " + method + ", " + arguments + "}";
        }
    }

    /** Which Dart function of which bundle runs. */
    public static class DartEntrypoint {
        @NonNull
        public final String pathToBundle;
        @NonNull
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(@NonNull String pathToBundle, @NonNull String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        @Override
        public String toString() {
            return "DartEntrypoint( bundle path: " + pathToBundle + ", function: " + dartEntrypointFunctionName + " )";
        }
    }
}
