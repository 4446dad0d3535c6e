/*
 * Registers MyViewModel with Hilt's view model lookup. Binding, installed in the view model
 * component, maps the class name to the instance. Key, installed in the activity-retained
 * component, adds the same name to the key set so Hilt's factory will build it.
 */
package com.talteno.phone.ui.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = MyViewModel.class)
public final class MyViewModelHiltModule {
    private MyViewModelHiltModule() {
    }

    @Module
    @dagger.hilt.InstallIn(ViewModelComponent.class)
    public static abstract class Binding {
        private Binding() {
        }

        @dagger.Binds
        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.talteno.phone.ui.main.viewmodel.MyViewModel")
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        public abstract ViewModel bind(MyViewModel myViewModel);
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
            // Must match Binding's StringKey character for character, or the key set entry would
            // find no map entry.
            return "com.talteno.phone.ui.main.viewmodel.MyViewModel";
        }
    }
}
