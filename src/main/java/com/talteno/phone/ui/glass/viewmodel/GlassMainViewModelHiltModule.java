/*
 * Registers GlassMainViewModel with Hilt's view model lookup. Binding puts the instance into the
 * ViewModel map keyed by class name within the view model component. Key, in the activity-retained
 * component, adds that same name to the key set, which marks the view model as one Hilt's factory
 * builds.
 */
package com.talteno.phone.ui.glass.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.multibindings.IntoMap;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = GlassMainViewModel.class)
public final class GlassMainViewModelHiltModule {
    private GlassMainViewModelHiltModule() {
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class Binding {
        private Binding() {
        }

        @dagger.Binds
        @IntoMap
        @dagger.multibindings.StringKey("com.talteno.phone.ui.glass.viewmodel.GlassMainViewModel")
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        public abstract ViewModel bind(GlassMainViewModel glassMainViewModel);
    }

    @dagger.Module
    @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class Key {
        private Key() {
        }

        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        @dagger.Provides
        @dagger.multibindings.IntoSet
        public static String key() {
            // Has to match Binding's StringKey exactly; otherwise the key set names an entry the
            // map does not hold.
            return "com.talteno.phone.ui.glass.viewmodel.GlassMainViewModel";
        }
    }
}
