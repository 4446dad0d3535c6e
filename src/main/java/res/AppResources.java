package res;

/**
 * The resources the shared dialogs, pickers and permission prompts read, by the names they use.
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

        public static final int dialog_positive = R.string.dialog_positive;
        public static final int dialog_negative = R.string.dialog_negative;
        public static final int camera_permission_title = R.string.camera_permission_title;
        public static final int storage_permission_title = R.string.storage_permission_title;
        public static final int permission_request_content = R.string.permission_request_content;
        public static final int permission_explain_message = R.string.permission_explain_message;
        public static final int permission_settings_message = R.string.permission_settings_message;
        public static final int permission_confirm = R.string.permission_confirm;
        public static final int permission_cancel = R.string.permission_cancel;
    }

    public static final class string {
        private string() {
        }

        public static final int ok = R.string.picker_ok;
        public static final int cancel = R.string.picker_cancel;
        public static final int age_title = R.string.picker_age_title;
        public static final int height_title = R.string.picker_height_title;
        public static final int weight_title = R.string.picker_weight_title;
        public static final int gender_title = R.string.picker_gender_title;
        public static final int region_title = R.string.picker_region_title;
        public static final int unit_title = R.string.picker_unit_title;
        public static final int male = R.string.picker_male;
        public static final int female = R.string.picker_female;
        public static final int metric = R.string.picker_metric;
        public static final int british = R.string.picker_british;
    }

    public static final class style {
        private style() {
        }

        public static final int picker_wheel = R.style.PickerWheel;
        public static final int loadingTheme = R.style.LoadingDialogTheme;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int picker_background = R.drawable.picker_background;
    }

    public static final class Dimens {
        private Dimens() {
        }

        public static final int gpsLabelSize = R.dimen.gps_label_size;
        public static final int gpsBarSize = R.dimen.gps_bar_size;
    }
}
