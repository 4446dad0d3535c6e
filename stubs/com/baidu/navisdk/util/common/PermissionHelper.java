// Stand-in for the navigation SDK's permission helper: asks an Activity for the missing permissions and keeps which were requested.
package com.baidu.navisdk.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PermissionHelper {
    private final Context context;
    private final Set<String> requested = new LinkedHashSet<>();

    public PermissionHelper(Context context) {
        this.context = context;
    }

    public void requestPermissions(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            requested.add(permission);
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty() && context instanceof Activity) {
            ((Activity) context).requestPermissions(missing.toArray(new String[0]), 0);
        }
    }

    public void releasePermissions(String... permissions) {
        for (String permission : permissions) {
            requested.remove(permission);
        }
    }
}
