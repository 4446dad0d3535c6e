// Stand-in for the Baidu SDK utilities (com.baidu.platform.comjni.tools): parses the SDK's protobuf messages by name.
package com.baidu.platform.comjni.tools;

import com.google.protobuf.MessageLite;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Parses engine payloads into the SDK's protobuf message classes (package com.baidu.entity.pb). */
public class ProtobufUtils {
    private static final String MESSAGE_PACKAGE = "com.baidu.entity.pb.";

    private ProtobufUtils() {
    }

    /**
     * Parses data as the message class of that simple name, through its static parseFrom(byte[]).
     * Returns null for null input or an unknown name; a malformed payload throws the parser's
     * exception.
     */
    public static MessageLite getMessageLite(String messageName, byte[] data) throws Exception {
        if (messageName == null || data == null) {
            return null;
        }
        Class<?> type;
        try {
            type = Class.forName(MESSAGE_PACKAGE + messageName);
        } catch (ClassNotFoundException e) {
            return null;
        }
        if (!MessageLite.class.isAssignableFrom(type)) {
            return null;
        }
        Method parseFrom = type.getMethod("parseFrom", byte[].class);
        try {
            return (MessageLite) parseFrom.invoke(null, (Object) data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof Exception ? (Exception) cause : e;
        }
    }
}
