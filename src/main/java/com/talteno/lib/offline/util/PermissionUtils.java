/*
 * Checks Android runtime permissions and requests the missing ones. checkPermissions collects the
 * ungranted permissions into a caller-supplied list, and requestPermissions passes that list to
 * the system request under the caller's request code.
 */
package com.talteno.lib.offline.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

public class PermissionUtils {

    /**
     * 检查权限
     */
    public static boolean checkPermissions(Context context, List<String> permissions, List<String> permissionsNeedRequest) {

        boolean rs = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // The list is only appended to, so a reused list keeps older entries; an empty
                // permissions list returns true.
                permissionsNeedRequest.add(permission);
                rs = false;
            }
        }

        return rs;
    }

    /**
     * 请求权限
     */
    public static void requestPermissions(Activity activity, List<String> permissionsNeedRequest, int permissionId) {
        if (!permissionsNeedRequest.isEmpty()) {
            ActivityCompat.requestPermissions(activity, permissionsNeedRequest.toArray(new String[0]), permissionId);
        }
    }
}
