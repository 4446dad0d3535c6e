/*
 * Abstract data binding for the loading layout, exposing its container, icon and loading indicator
 * views to the concrete subclass the data binding library creates. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the loading layout id, and every bind overload ends in
 * ViewDataBinding.bind. The overloads without a binding component fill in
 * DataBindingUtil.getDefaultComponent(). Each result is cast to LoadingBinding, so the layout id
 * must resolve to a subclass of this type.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talteno.phone.AppResources;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class LoadingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout loadingContainer;
    @NonNull
    public final AppCompatImageView loadingIcon;
    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;
    protected LoadingBinding(
        Object bindingComponent, View root, int localFieldCount,
        ConstraintLayout loadingContainer,
        AppCompatImageView loadingIcon,
        AVLoadingIndicatorView loadingIndicator) {
        // localFieldCount is passed up to ViewDataBinding, which sizes its tracking of observed
        // fields from it.
        super(bindingComponent, root, localFieldCount);
        this.loadingContainer = loadingContainer;
        this.loadingIcon = loadingIcon;
        this.loadingIndicator = loadingIndicator;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object bindingComponent) {
        // No parent is given, so the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return (LoadingBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.loading, null, false, bindingComponent);
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object bindingComponent) {
        return (LoadingBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.loading, root, attachToRoot, bindingComponent);
    }

    public static LoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static LoadingBinding bind(@NonNull View view,
                                           @Nullable Object bindingComponent) {
        // Binds a view that was inflated elsewhere, using the loading layout id to choose the
        // binding class instead of inflating again.
        return (LoadingBinding) ViewDataBinding.bind(bindingComponent, view, AppResources.LayoutIds.loading);
    }
}
