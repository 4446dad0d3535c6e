package res;

/**
 * The resources the common dialog, the permission prompts of the avatar picker and the GPS label
 * read, by the names they use.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class Style {
        private Style() {
        }

        public static final int dialogTheme = R.style.CommonDialogTheme;
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int camera_permission_title = R.string.camera_permission_title;
        public static final int storage_permission_title = R.string.storage_permission_title;
        public static final int permission_request_content = R.string.permission_request_content;
    }

    public static final class Dimens {
        private Dimens() {
        }

        public static final int gpsLabelSize = R.dimen.gps_label_size;
        public static final int gpsBarSize = R.dimen.gps_bar_size;
    }
}
