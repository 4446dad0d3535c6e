/*
 * Hilt base activity that lazily creates its activity component manager and uses it to inject its
 * members once a context is available. The constructor registers a context-available listener that
 * calls injectOnce. injectOnce casts the generated component to LauncherActivityComponent and
 * injects this activity as a LauncherActivityBase, so subclasses are expected to be of that type.
 * The default ViewModel factory is built through Hilt's activity factory.
 */
package com.talteno.phone.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.talteno.phone.base.BaseActivity2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltActivity extends BaseActivity2 implements GeneratedComponentManagerHolder {

    // Holds the activity's component manager; created once on first use
    private volatile ActivityComponentManager componentManagerHolder;

    /**
     * Guards the one-time creation in componentManager(); the volatile holder lets the outer null
     * check run without taking the lock.
     */
    private final Object lock = new Object();

    /**
     * Set to true before injection begins, so a repeated call, even one made during injection,
     * does nothing.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend this activity.
     */
    BaseHiltActivity() {
        super();
        // Register here to ensure that {@link #injectOnce()} is run before any subclass
        // listeners.
        this.registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectOnce();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's activity factory, which builds the factory this
        // activity returns.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the second check inside the lock stops two threads that both saw
        // null from creating two managers.
        if (componentManagerHolder == null) {
            synchronized (lock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = createComponentManager();
                }
            }
        }
        return componentManagerHolder;
    }

    /**
     * Called at most once, from componentManager(); subclasses may override it to supply a
     * different manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects the member fields of this Activity, if they have not already been injected. This
     * method is safe to call multiple times.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((LauncherActivityComponent) generatedComponent()).injectLauncherActivity(
                    UnsafeCasts.<LauncherActivityBase>unsafeCast(this));
        }
    }
}
