// Stand-in for the Flutter embedding (io.flutter.plugin.common): a MessageCodec of UTF-8 strings.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class StringCodec implements MessageCodec<String> {
    public static final StringCodec INSTANCE = new StringCodec();

    private StringCodec() {
    }

    @Override
    @Nullable
    public ByteBuffer encodeMessage(@Nullable String message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        // Rewound to position 0 in this stub, where Flutter's StringCodec leaves the position
        // after the last byte.
        buffer.rewind();
        return buffer;
    }

    @Override
    @Nullable
    public String decodeMessage(@Nullable ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
