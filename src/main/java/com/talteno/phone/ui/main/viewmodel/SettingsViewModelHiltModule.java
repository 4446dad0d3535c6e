/*
 * Registers SettingsViewModel with Hilt's view model lookup. Binding, in the view model component,
 * puts the instance into the ViewModel map under its class name. Key, in the activity-retained
 * component, adds that name to the key set that marks it as created by Hilt's factory.
 */
package com.talteno.phone.ui.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = SettingsViewModel.class)
public final class SettingsViewModelHiltModule {
    private SettingsViewModelHiltModule() {
    }

    @Module
    @dagger.hilt.InstallIn(ViewModelComponent.class)
    public static abstract class Binding {
        private Binding() {
        }

        @dagger.Binds
        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.talteno.phone.ui.main.viewmodel.SettingsViewModel")
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        public abstract ViewModel bind(SettingsViewModel settingsViewModel);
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
            // Must equal the StringKey on Binding.bind exactly, because the key set and the map
            // are joined by this string.
            return "com.talteno.phone.ui.main.viewmodel.SettingsViewModel";
        }
    }
}
