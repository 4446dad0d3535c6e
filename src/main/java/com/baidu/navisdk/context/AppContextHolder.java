/*
 * Keeps one process-wide AppContext. It is built on the first getAppContext call from that call's
 * Context, together with a new PermissionHelper, a default image loader, a logger and a task
 * scheduler. Both the holder and its context use double-checked locking on the class object with
 * volatile fields.
 */
package com.baidu.navisdk.context;

import android.content.Context;

import androidx.annotation.NonNull;

import com.baidu.navisdk.context.support.imageloader.DefaultImageLoader;
import com.baidu.navisdk.context.support.logger.DefaultLogger;
import com.baidu.navisdk.context.support.taskscheduler.DefaultTaskScheduler;
import com.baidu.navisdk.util.common.PermissionHelper;

public class AppContextHolder {
    private static volatile AppContextHolder INSTANCE;
    private volatile AppContext appContext;

    private AppContextHolder() {

    }

    public static AppContextHolder getInstance() {
        if (INSTANCE == null) {
            synchronized (AppContextHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppContextHolder();
                }
            }
        }
        return INSTANCE;
    }

    public AppContext getAppContext(@NonNull Context context) {
        // Once the context is built, later calls ignore their argument and return the first
        // instance, even if it was built from a different Context.
        if (appContext == null) {
            synchronized (AppContextHolder.class) {
                if (appContext == null) {
                    PermissionHelper helper = new PermissionHelper(context);
                    // The image loader receives the application context, while the permission
                    // helper receives the context exactly as passed.
                    DefaultImageLoader imageLoader = new DefaultImageLoader(context.getApplicationContext());
                    DefaultLogger logger = new DefaultLogger();
                    DefaultTaskScheduler taskScheduler = new DefaultTaskScheduler();
                    appContext = AppContextImpl.create(context, helper, imageLoader, taskScheduler, logger);
                }
            }
        }
        return appContext;
    }

}
