/*
 * Wraps a layout whose root is a ConstraintLayout and performs no child lookups. inflate inflates
 * the constraint layout, bind only checks and casts the root, and getRoot returns it.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;
    private ConstraintRootBinding(@androidx.annotation.NonNull ConstraintLayout root) {
        this.root = root;
    }

    @androidx.annotation.NonNull
    public static ConstraintRootBinding bind(@androidx.annotation.NonNull View rootView) {
        // Null is rejected up front, because no child lookup touches rootView before the cast and
        // casting null would succeed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view class throws ClassCastException here.
        return new ConstraintRootBinding((ConstraintLayout) rootView);
    }

    @androidx.annotation.NonNull
    public static ConstraintRootBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ConstraintRootBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing false and adding the view by hand means inflate always returns the
        // ConstraintLayout itself. attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(com.talteno.phone.R.layout.constraint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
