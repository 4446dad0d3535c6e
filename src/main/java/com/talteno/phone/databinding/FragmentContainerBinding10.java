/*
 * Exposes the fragment container view from the activity_keep_alive_settings layout through the
 * data-binding library. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and the bind overloads end in ViewDataBinding.bind. The shorter forms fill in
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Data-binding class for activity_keep_alive_settings. It is abstract, so instances come from
 * ViewDataBinding's inflate and bind helpers rather than from this constructor.
 */
public abstract class FragmentContainerBinding10 extends ViewDataBinding {
    /**
     * Set once by the constructor, which a concrete subclass calls with the view it found.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;
    /**
     * Protected because the class is abstract. _bindingComponent, _root and _localFieldCount go
     * unchanged to ViewDataBinding.
     */
    protected FragmentContainerBinding10(Object _bindingComponent, 
                                                      View _root, 
                                                      int _localFieldCount, 
                                                      FragmentContainerView fragmentContainer) {
        // Java requires the superclass call first, so the base binding is set up before the field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);

        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static FragmentContainerBinding10 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContainerBinding10 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable
         Object component) {
        // Inflates with no parent and without attaching, so the caller must place the root itself.
        return ViewDataBinding.inflateInternal(inflater, com.talteno.phone.R.layout.activity_keep_alive_settings, null, false, component);
    }

    @NonNull
    public static FragmentContainerBinding10 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable
        ViewGroup parent,
        boolean attachToParent) {
        // Delegates with the default component, so callers of this overload need not supply one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContainerBinding10 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable
        ViewGroup parent,
        boolean attachToParent,
        @Nullable
         Object component) {
        // The component argument may be null and is passed on as is to inflateInternal.
        return ViewDataBinding.inflateInternal(inflater, com.talteno.phone.R.layout.activity_keep_alive_settings, parent, attachToParent, component);
    }

    /**
     * Delegates with the default component to the deprecated overload below.
     */
    public static FragmentContainerBinding10 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContainerBinding10 bind(
        @NonNull View view,
        @Nullable
         Object component) {
        // Binds against the activity_keep_alive_settings layout id, so view should be a root inflated from
        // that layout. The result is cast to this type.
        return (FragmentContainerBinding10) ViewDataBinding.bind(component, view, com.talteno.phone.R.layout.activity_keep_alive_settings);
    }

}
