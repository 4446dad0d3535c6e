// Stand-in for the Flutter embedding (io.flutter.plugin.common): method calls and envelopes over StandardMessageCodec.
package io.flutter.plugin.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A call is the method name then the arguments. A reply envelope is the byte 0 then the result,
 * or the byte 1 then code, message, details (and optionally a stack trace).
 */
public final class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(@NonNull StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    @Override
    @NonNull
    public ByteBuffer encodeMethodCall(@NonNull MethodCall methodCall) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        messageCodec.writeValue(stream, methodCall.method);
        messageCodec.writeValue(stream, methodCall.arguments);
        return StandardMessageCodec.toDirectBuffer(stream);
    }

    @Override
    @NonNull
    public MethodCall decodeMethodCall(@NonNull ByteBuffer methodCall) {
        // Fixed little-endian here, where Flutter's StandardMethodCodec reads in the platform's
        // native byte order.
        methodCall.order(ByteOrder.LITTLE_ENDIAN);
        Object method = messageCodec.readValue(methodCall);
        Object arguments = messageCodec.readValue(methodCall);
        if (method instanceof String && !methodCall.hasRemaining()) {
            return new MethodCall((String) method, arguments);
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    @Override
    @NonNull
    public ByteBuffer encodeSuccessEnvelope(@Nullable Object result) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(0);
        messageCodec.writeValue(stream, result);
        return StandardMessageCodec.toDirectBuffer(stream);
    }

    @Override
    @NonNull
    public ByteBuffer encodeErrorEnvelope(@NonNull String errorCode, @Nullable String errorMessage,
                                          @Nullable Object errorDetails) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(1);
        messageCodec.writeValue(stream, errorCode);
        messageCodec.writeValue(stream, errorMessage);
        // A Throwable is not a codec value: its stack trace travels instead.
        messageCodec.writeValue(stream, errorDetails instanceof Throwable
                ? stackTraceOf((Throwable) errorDetails) : errorDetails);
        return StandardMessageCodec.toDirectBuffer(stream);
    }

    @Override
    @NonNull
    public ByteBuffer encodeErrorEnvelopeWithStacktrace(@NonNull String errorCode, @Nullable String errorMessage,
                                                        @Nullable Object errorDetails,
                                                        @Nullable String errorStacktrace) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(1);
        messageCodec.writeValue(stream, errorCode);
        messageCodec.writeValue(stream, errorMessage);
        messageCodec.writeValue(stream, errorDetails instanceof Throwable
                ? stackTraceOf((Throwable) errorDetails) : errorDetails);
        messageCodec.writeValue(stream, errorStacktrace);
        return StandardMessageCodec.toDirectBuffer(stream);
    }

    @Override
    @Nullable
    public Object decodeEnvelope(@NonNull ByteBuffer envelope) {
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        // An empty envelope throws IllegalArgumentException in this stub, where Flutter reads the
        // flag byte unchecked and so fails with a buffer underflow.
        if (envelope.hasRemaining()) {
            byte flag = envelope.get();
            if (flag == 0) {
                Object result = messageCodec.readValue(envelope);
                // A success envelope with bytes left over is refused here, where Flutter's codec
                // goes on to read it again as an error envelope.
                if (!envelope.hasRemaining()) {
                    return result;
                }
            } else if (flag == 1) {
                Object code = messageCodec.readValue(envelope);
                Object message = messageCodec.readValue(envelope);
                Object details = messageCodec.readValue(envelope);
                if (envelope.hasRemaining()) {
                    messageCodec.readValue(envelope); // the stack trace, if one was sent
                }
                if (code instanceof String && (message == null || message instanceof String)
                        && !envelope.hasRemaining()) {
                    throw new FlutterException((String) code, (String) message, details);
                }
            }
        }
        throw new IllegalArgumentException("Envelope corrupted");
    }

    static String stackTraceOf(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
