/*
 * Concrete AppContext that keeps the application Context derived from its argument, along with an
 * optional PermissionHelper. The permission methods forward to that helper only when it is
 * non-null. A static factory checks the context before construction.
 */
package com.baidu.navisdk.context;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.navisdk.context.support.imageloader.ImageLoader;
import com.baidu.navisdk.context.support.logger.Logger;
import com.baidu.navisdk.context.support.taskscheduler.TaskScheduler;
import com.baidu.navisdk.util.common.PermissionHelper;
import com.baidu.navisdk.util.common.Preconditions;

/**
 * 应用级上下文，持有ApplicationContext和PermissionHelper。
 */
public final class AppContextImpl extends AppContext {
    private final Context context;
    private PermissionHelper helper;

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    protected PermissionHelper getHelper() {
        // The helper is created on demand here, but requestPermissions and releasePermissions read
        // the field directly. If the constructor received null, those two methods do nothing until
        // getHelper has run once.
        if (helper == null) {
            helper = new PermissionHelper(getContext());
        }
        return helper;
    }

    @Override
    public void requestPermissions(@NonNull String... permissions) {
        if (helper != null) {
            helper.requestPermissions(permissions);
        }
    }

    @Override
    public void releasePermissions(@NonNull String... permissions) {
        if (helper != null) {
            helper.releasePermissions(permissions);
        }
    }

    protected static AppContextImpl create(@NonNull Context context, PermissionHelper helper,
            ImageLoader imageLoader, TaskScheduler taskScheduler, Logger logger) {
        // Checks the context before the constructor calls getApplicationContext on it.
        Preconditions.checkNotNull(context, "Context could not be null");
        return new AppContextImpl(context, helper, imageLoader, taskScheduler, logger);
    }


    public AppContextImpl(Context context, PermissionHelper helper,
                          ImageLoader imageLoader, TaskScheduler taskScheduler, Logger logger) {
        // Stores the application context rather than the caller's, so an Activity passed in is not
        // held by this object.
        this.context = context.getApplicationContext();
        this.helper = helper;
    }
}
