/*
 * Declares the data-binding type for a layout holding a single FragmentContainerView and exposes
 * that container as a field. It offers static inflate and bind entry points. The overloads without
 * a component argument fill in DataBindingUtil's default component and forward to the deprecated
 * overloads. Those hand the layout ID to ViewDataBinding and cast the object it returns to this
 * abstract type.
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

import com.talteno.phone.AppResources;

public abstract class FragmentContainerBinding6 extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the container reference is stored once
   * and cannot be reassigned.
   */
  protected FragmentContainerBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static FragmentContainerBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attach false, so the root of the returned binding is not attached
    // to any view.
    return (FragmentContainerBinding6) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.fragmentContainerLayout, null, false, component);
  }

  @NonNull
  public static FragmentContainerBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentContainerBinding6) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.fragmentContainerLayout, root, attachToRoot, component);
  }

  public static FragmentContainerBinding6 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContainerBinding6 bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree by layout ID; the result is whatever ViewDataBinding produces
    // for fragmentContainerLayout, cast to this type.
    return (FragmentContainerBinding6) ViewDataBinding.bind(component, view, AppResources.LayoutIds.fragmentContainerLayout);
  }
}
