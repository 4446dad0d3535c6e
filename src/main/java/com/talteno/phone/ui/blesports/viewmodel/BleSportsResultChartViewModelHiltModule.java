package com.talteno.phone.ui.blesports.viewmodel;

import androidx.lifecycle.u1_2;

import vb.h_2;
import vb.i_2;

/**
 * Holds the binding and key for BleSportsResultChartViewModel; the private constructor keeps the
 * holder uninstantiable.
 */
@fc.a_2(topLevelClass = BleSportsResultChartViewModel.class)
public final class BleSportsResultChartViewModelHiltModule {
    private BleSportsResultChartViewModelHiltModule() {
    }

    @h_2
    @dagger.hilt.e_2(xb.f_2.class)
    public static abstract class Binding {
        private Binding() {
        }

        @vb.a_2
        @uc.d_2
        @uc.h_2("com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModel")
        @dagger.hilt.android.internal.lifecycle.e_2
        public abstract u1_2 bind(BleSportsResultChartViewModel bleSportsResultChartViewModel);
    }

    @h_2
    @dagger.hilt.e_2(xb.b_2.class)
    public static final class Key {
        private Key() {
        }

        @dagger.hilt.android.internal.lifecycle.e_2.a_2
        @i_2
        @uc.e_2
        public static String key() {
            // Must equal the string on bind and the view model's qualified name; change all three
            // together when the class is renamed or moved.
            return "com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModel";
        }
    }
}
