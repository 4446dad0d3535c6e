/*
 * Checks runtime permissions for an Activity and interprets the outcome of a request.
 * checkAndRequest asks the system only for permissions not yet granted, using request code 12, and
 * returns at once. When the activity later receives the result arrays, onRequestResult turns them
 * into exactly one PermissionCallback call: success when nothing was denied, otherwise a rationale
 * scan over the denied entries that ends in onShowRationale or onFailed.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * 检查权限
     *
     * @param activity    当前页面实例
     * @param permissions 需要检查的权限（可多个）
     * @return true 全部授权 false 有权限没授权会主动申请授权
     */
    public static boolean checkAndRequest(Activity activity, String... permissions) {
        // Only the permissions not yet granted are collected, so the system dialog asks for those
        // alone.
        List<String> denied = new ArrayList<>();
        boolean granted = true;
        for (String permission : permissions) {
            //检查权限
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                //无权限则存入待申请
                denied.add(permission);
                //有未授权的权限
                granted = false;
            }
        }
        //若有未授权的权限，则申请这些权限
        if (!granted) {
            // Request code 12 is fixed; the activity gets it back together with the grant results
            // in its permission-result callback.
            requestPermissions(activity, 12, denied.toArray(new String[denied.size()]));
        }
        // false means a request is now pending; the user's answer arrives later, not through this
        // return value.
        return granted;
    }

    /**
     * Deal with result of permission requests
     */
    public static void onRequestResult(
            Activity activity, @NonNull String[] permissions, @NonNull int[] grantResults,
            final PermissionCallback callback) {

        // An empty grantResults array leaves denied empty, so onSuccess is called.
        int requestCount = grantResults.length;

        // Stores indexes into permissions, not names, so the rationale scan can look each name up
        // in the matching array.
        final List<Integer> denied = new ArrayList<>();

        if (requestCount > 0) {

            int grantResult;
            for (int i = 0; i < requestCount; i++) {
                grantResult = grantResults[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    denied.add(i);
                }
            }
        }

        if (denied.size() == 0) {
            //PERMISSION GRANTED
            callback.onSuccess();
        } else {
            // The scan starts at the first denied entry, position 0.
            checkRationaleFrom(activity, callback, permissions, denied, 0);
        }
    }

    /**
     * Walks the denied indexes from position onward with one recursive call per entry and ends in
     * a single callback: onShowRationale for the first permission that warrants an explanation,
     * otherwise onFailed after the last. For denied [1, 3], if index 1 needs no rationale but
     * index 3 does, onShowRationale runs once and onFailed does not.
     */
    private static void checkRationaleFrom(
            Activity activity, final PermissionCallback callback, String[] permissions, final List<Integer> denied, int position) {
        int i = denied.get(position);
        // PERMISSION DENIED
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
            callback.onShowRationale();
        } else if (position < denied.size() - 1) {
            checkRationaleFrom(activity, callback, permissions, denied, position+1);
        } else {
            callback.onFailed();
        }
    }

    /**
     * Request permission to user
     *
     * @param permission        one or more permissions
     */
    private static void requestPermissions(
            Activity activity, int permissionReqCode, String... permission) {
        // The system shows its dialog asynchronously; the results go to the activity, not back to
        // this helper.
        ActivityCompat.requestPermissions(activity, permission, permissionReqCode);
    }

    /**
     * Each onRequestResult call ends in exactly one of these methods.
     */
    public interface PermissionCallback {
        void onSuccess();

        void onShowRationale();

        void onFailed();
    }
}
