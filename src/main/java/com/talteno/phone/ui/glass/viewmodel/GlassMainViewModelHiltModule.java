package com.talteno.phone.ui.glass.viewmodel;

import androidx.lifecycle.u1_2;

import dagger.hilt.e_2;

import uc.d_2;

import xb.f_2;

/**
 * Holds the binding and key for GlassMainViewModel; neither the holder nor Binding can be
 * instantiated.
 */
@fc.a_2(topLevelClass = GlassMainViewModel.class)
public final class GlassMainViewModelHiltModule {
    private GlassMainViewModelHiltModule() {
    }

    @vb.h_2
    @e_2(f_2.class)
    public static abstract class Binding {
        private Binding() {
        }

        @vb.a_2
        @d_2
        @uc.h_2("com.talteno.phone.ui.glass.viewmodel.GlassMainViewModel")
        @dagger.hilt.android.internal.lifecycle.e_2
        public abstract u1_2 bind(GlassMainViewModel glassMainViewModel);
    }

    @vb.h_2
    @e_2(xb.b_2.class)
    public static final class Key {
        private Key() {
        }

        @dagger.hilt.android.internal.lifecycle.e_2.a_2
        @vb.i_2
        @uc.e_2
        public static String key() {
            // Must equal the string on bind and the view model's qualified name; update all three
            // together on a rename.
            return "com.talteno.phone.ui.glass.viewmodel.GlassMainViewModel";
        }
    }
}
