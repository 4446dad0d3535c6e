// Stand-in for the navigation SDK's trajectory control: signs URL parameters (MD5 hex of the joined parameters here; the SDK signs in native code).
package com.baidu.navisdk.jni.nativeif;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JNITrajectoryControl {
    public static final JNITrajectoryControl sInstance = new JNITrajectoryControl();

    private JNITrajectoryControl() {
    }

    public String getUrlParamsSign(String urlParams) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((urlParams == null ? "" : urlParams).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
