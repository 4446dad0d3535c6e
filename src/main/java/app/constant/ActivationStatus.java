/*
 * Holds string constants for account activation states and for numeric status codes kept as
 * strings, plus a stateless singleton INSTANCE created in the static initializer; the private
 * constructor blocks any other instance.
 */
package app.constant;

import androidx.annotation.NonNull;

public final class ActivationStatus {
    private ActivationStatus() {
    }
    @NonNull
    public static final ActivationStatus INSTANCE;
    @NonNull
    public static final String UNACTIVATED = "UNACTIVATED";
    @NonNull
    public static final String ACTIVATED = "ACTIVATED";
    @NonNull
    public static final String AUDITING = "AUDITING";
    @NonNull
    public static final String EXCEPTION = "EXCEPTION";
    /**
     * The codes are strings, so compare them with equals rather than numerically.
     */
    @NonNull
    public static final String STATUS_CODE_1 = "1";
    @NonNull
    public static final String STATUS_CODE_2 = "2";
    @NonNull
    public static final String STATUS_CODE_4 = "4";
    @NonNull
    public static final String STATUS_CODE_6 = "6";
    @NonNull
    public static final String STATUS_CODE_7 = "7";
    @NonNull
    public static final String STATUS_CODE_8 = "8";
    static {
        INSTANCE = new ActivationStatus();
    }
}
