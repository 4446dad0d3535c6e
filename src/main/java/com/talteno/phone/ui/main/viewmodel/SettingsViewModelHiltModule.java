package com.talteno.phone.ui.main.viewmodel;

import androidx.lifecycle.u1_2;

import vb.h_2;
import vb.i_2;

import xb.f_2;

/**
 * Holds the binding and key for SettingsViewModel; the private constructors keep the holder and
 * Binding uninstantiable.
 */
@fc.a_2(topLevelClass = SettingsViewModel.class)
public final class SettingsViewModelHiltModule {
    private SettingsViewModelHiltModule() {
    }

    @h_2
    @dagger.hilt.e_2(f_2.class)
    public static abstract class Binding {
        private Binding() {
        }

        @vb.a_2
        @uc.d_2
        @uc.h_2("com.talteno.phone.ui.main.viewmodel.SettingsViewModel")
        @dagger.hilt.android.internal.lifecycle.e_2
        public abstract u1_2 bind(SettingsViewModel settingsViewModel);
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
            // Must equal the string on bind and SettingsViewModel's qualified name; change all
            // three together.
            return "com.talteno.phone.ui.main.viewmodel.SettingsViewModel";
        }
    }
}
