package common;

/**
 * The strings the camera permission prompts of the fragment helpers read, by the names they use.
 */
public final class CommonResources {
    private CommonResources() {
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int camera_permission_reason = R.string.camera_permission_reason;
        public static final int camera_permission_settings_hint = R.string.camera_permission_settings_hint;
        public static final int permission_positive = R.string.permission_positive;
        public static final int permission_negative = R.string.permission_negative;
    }
}
