/*
 * Defines the abstract application context: it supplies an Android Context and permission request
 * and release, and offers a main-thread check based on Looper. The nested ViewInflater is a
 * LayoutInflater that resolves unqualified tag names by trying the android.widget, android.webkit
 * and android.app packages in that order before falling back to the default lookup.
 */
package com.baidu.navisdk.context;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.navisdk.util.common.PermissionHelper;

public abstract class AppContext {
    public final boolean isMainThread() {
        // A thread with no looper gets null from myLooper, so calls from such a thread return
        // false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public abstract Context getContext();

    protected abstract PermissionHelper getHelper();

    public abstract void requestPermissions(@NonNull String... permissions);

    public abstract void releasePermissions(@NonNull String... permissions);

    public static class ViewInflater extends LayoutInflater {
        private static final String[] PACKAGE_PREFIXES = {"android.widget.", "android.webkit.", "android.app."};

        public ViewInflater(Context context) {
            super(context);
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            // Clones keep this subclass, so inflaters derived from it also use the prefix search.
            return new ViewInflater(newContext);
        }

        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            for (String prefix : PACKAGE_PREFIXES) {
                try {
                    // A missing class under one prefix is caught so the next prefix is tried. If
                    // no prefix matches, the superclass lookup decides and may throw.
                    View view = createView(name, prefix, attrs);
                    if (view != null) {
                        return view;
                    }
                } catch (ClassNotFoundException e) {
                }
            }
            return super.onCreateView(name, attrs);
        }
    }
}
