/*
 * Registers MainViewModel with Hilt's view model lookup. Binding, in the view model component,
 * maps the class name to the instance. Key, in the activity-retained component, adds the same name
 * to the key set that lets Hilt's factory create it.
 */
package com.talteno.phone.ui.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = MainViewModel.class)
public final class MainViewModelHiltModule {
    private MainViewModelHiltModule() {
    }

    @Module
    @dagger.hilt.InstallIn(ViewModelComponent.class)
    public static abstract class Binding {
        private Binding() {
        }

        @dagger.Binds
        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.talteno.phone.ui.main.viewmodel.MainViewModel")
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        public abstract ViewModel bind(MainViewModel mainViewModel);
    }

    @Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class Key {
        private Key() {
        }

        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        @Provides
        @dagger.multibindings.IntoSet
        public static String key() {
            // Must be identical to Binding's StringKey; the key set and map are matched on this
            // string.
            return "com.talteno.phone.ui.main.viewmodel.MainViewModel";
        }
    }
}
