/*
 * Base application class that builds the Hilt/Dagger application component and injects the
 * application's fields before its startup code runs. ApplicationComponentManager creates the
 * component from the supplier below, with this application passed in as the context module.
 * onCreate injects first, guarded by a flag so a second call does nothing, and then hands over to
 * LawkApplicationBase.onCreate.
 */
package com.talteno.phone;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltApplicationBase extends LawkApplicationBase implements GeneratedComponentManagerHolder {
    private boolean injected = false;
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return AppComponent
                            .builder()
                            .applicationContextModule(new ApplicationContextModule(HiltApplicationBase.this))
                            .build();
                }
            });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            // The flag is set before injecting, so a repeat or re-entrant call skips injection
            // instead of assigning the fields a second time.
            injected = true;
            ((ApplicationInjector) generatedComponent())
                    .inject(UnsafeCasts.<LawkApplication>unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection must come first so that injected fields are already set when the parent's
        // onCreate reads them.
        hiltInternalInject();
        super.onCreate();
    }
}
