/*
 * Forwards each AppContext call to a delegate until detach clears it. After that, getContext and
 * getHelper return null and the permission calls do nothing.
 */
package com.baidu.navisdk.context;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.navisdk.util.common.PermissionHelper;

public class AppContextWrapper extends AppContext {
    protected AppContext delegate;

    @Override
    public Context getContext() {
        if (delegate == null) {
            return null;
        }
        return delegate.getContext();
    }

    @Override
    public PermissionHelper getHelper() {
        if (delegate == null) {
            return null;
        }
        return delegate.getHelper();
    }

    @Override
    public void requestPermissions(@NonNull String... permissions) {
        if (delegate == null) {
            return;
        }
        delegate.requestPermissions(permissions);
    }

    @Override
    public void releasePermissions(@NonNull String... permissions) {
        if (delegate == null) {
            return;
        }
        delegate.releasePermissions(permissions);
    }

    public AppContextWrapper(AppContext delegate) {
        this.delegate = delegate;
    }

    public void detach() {
        // Drops the reference so later calls become no-ops. Subclasses can restore a delegate by
        // assigning the protected field.
        delegate = null;
    }
}
