/*
 * Registers BleSportsResultChartViewModel with Hilt's view model lookup in two halves. Binding is
 * installed in the view model component and puts the instance into the ViewModel map under the
 * class name. Key is installed in the activity-retained component and adds the same name to the
 * key set, which decides which view models Hilt's factory will create.
 */
package com.talteno.phone.ui.blesports.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = BleSportsResultChartViewModel.class)
public final class BleSportsResultChartViewModelHiltModule {
    private BleSportsResultChartViewModelHiltModule() {
    }

    @Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public static abstract class Binding {
        private Binding() {
        }

        @dagger.Binds
        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModel")
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        public abstract ViewModel bind(BleSportsResultChartViewModel bleSportsResultChartViewModel);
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
            // Must match the StringKey on Binding.bind character for character, because the key
            // set and the map are joined by this string.
            return "com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModel";
        }
    }
}
