package app.plus.constants;

import androidx.annotation.NonNull;
import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Contains Intent Action/Extra constants for Google+ API.
 */
@KeepForSdk
public interface PlusIntentConstants {
    /**
     * {@link android.content.Intent} action for the manage apps flow.
     */
    @NonNull
    @KeepForSdk
    public static final String MANAGE_APPS_ACTION = "com.google.android.gms.plus.action.MANAGE_APPS";

    /**
     * Controls the default selected filter in the manage apps flow.
     */
    @NonNull
    @KeepForSdk
    public static final String PRESELECTED_FILTER_EXTRA = "com.google.android.gms.extras.PRESELECTED_FILTER";

    /**
     * This value is compiled into the classes that use it, so changing it only takes effect once
     * those classes are recompiled.
     */
    @KeepForSdk
    public static final int MODE_DEFAULT = 2;
}
