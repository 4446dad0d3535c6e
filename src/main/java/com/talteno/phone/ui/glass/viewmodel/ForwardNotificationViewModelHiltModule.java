/*
 * Registers ForwardNotificationViewModel with Hilt's view model lookup. Binding, installed in the
 * view model component, adds the instance to the ViewModel map under its class name. Key,
 * installed in the activity-retained component, contributes the same name to the key set that
 * tells Hilt's factory to create this view model.
 */
package com.talteno.phone.ui.glass.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

import dagger.multibindings.IntoMap;

import dagger.hilt.android.components.ViewModelComponent;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = ForwardNotificationViewModel.class)
public final class ForwardNotificationViewModelHiltModule {
    private ForwardNotificationViewModelHiltModule() {
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class Binding {
        private Binding() {
        }

        @dagger.Binds
        @IntoMap
        @dagger.multibindings.StringKey("com.talteno.phone.ui.glass.viewmodel.ForwardNotificationViewModel")
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        public abstract ViewModel bind(ForwardNotificationViewModel forwardNotificationViewModel);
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
            // Must equal the StringKey on Binding.bind exactly; the key set entry and the map
            // entry are joined by this string.
            return "com.talteno.phone.ui.glass.viewmodel.ForwardNotificationViewModel";
        }
    }
}
