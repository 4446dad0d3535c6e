package com.talteno.phone.ui.main.viewmodel;

import androidx.lifecycle.u1_2;

import vb.h_2;
import vb.i_2;

import xb.f_2;

/**
 * Holds the binding and key for MyViewModel; neither the holder nor Binding can be instantiated.
 */
@fc.a_2(topLevelClass = MyViewModel.class)
public final class MyViewModelHiltModule {
    private MyViewModelHiltModule() {
    }

    @h_2
    @dagger.hilt.e_2(f_2.class)
    public static abstract class Binding {
        private Binding() {
        }

        @vb.a_2
        @uc.d_2
        @uc.h_2("com.talteno.phone.ui.main.viewmodel.MyViewModel")
        @dagger.hilt.android.internal.lifecycle.e_2
        public abstract u1_2 bind(MyViewModel myViewModel);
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
            // Must equal the string on bind and MyViewModel's qualified name; update all three
            // together.
            return "com.talteno.phone.ui.main.viewmodel.MyViewModel";
        }
    }
}
