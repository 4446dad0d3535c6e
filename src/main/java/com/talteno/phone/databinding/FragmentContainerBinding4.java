/*
 * Declares the data-binding type for layout R.layout.activity_ble_sports_record_list, exposing a
 * nested ControlBarBinding and a FragmentContainerView as fields. Each inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout ID. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent().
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

import com.talteno.phone.R;

public abstract class FragmentContainerBinding4 extends ViewDataBinding {
    @NonNull
    public final ControlBarBinding contentBinding;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Callable only from subclasses. It passes the binding component, root view and local field
     * count straight to ViewDataBinding, then stores the two child references.
     */
    protected FragmentContainerBinding4(Object _bindingComponent, View _root,
            int _localFieldCount, FragmentContainerView fragmentContainer,
            ControlBarBinding contentBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.contentBinding = contentBinding;
    }

    @NonNull
    public static FragmentContainerBinding4 inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentContainerBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContainerBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding that the library creates for this layout being a
        // FragmentContainerBinding4.
        return ((FragmentContainerBinding4)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ble_sports_record_list, root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static FragmentContainerBinding4 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return ((FragmentContainerBinding4)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ble_sports_record_list, null, false, component));
    }

    public static FragmentContainerBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContainerBinding4 bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated instead of inflating one; the layout ID tells the
        // library which binding to create for that view.
        return ((FragmentContainerBinding4)ViewDataBinding.bind(component, view, R.layout.activity_ble_sports_record_list));
    }
}
