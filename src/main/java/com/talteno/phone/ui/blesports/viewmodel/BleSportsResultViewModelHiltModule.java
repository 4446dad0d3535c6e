/*
 * Registers BleSportsResultViewModel with Hilt's view model lookup. Binding, in the view model
 * component, maps the class name to the instance. Key, in the activity-retained component, adds
 * the same name to the key set that marks the view model as one Hilt's factory creates.
 */
package com.talteno.phone.ui.blesports.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = BleSportsResultViewModel.class)
public final class BleSportsResultViewModelHiltModule {
    private BleSportsResultViewModelHiltModule() {
    }

    @Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public static abstract class Binding {
        private Binding() {
        }

        @dagger.Binds
        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.talteno.phone.ui.blesports.viewmodel.BleSportsResultViewModel")
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        public abstract ViewModel bind(BleSportsResultViewModel bleSportsResultViewModel);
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
            // Has to equal Binding's StringKey exactly; a mismatch would leave the key set
            // pointing at no map entry.
            return "com.talteno.phone.ui.blesports.viewmodel.BleSportsResultViewModel";
        }
    }
}
