/*
 * Abstract data-binding base for the container layout that holds its one FragmentContainerView and
 * offers static ways to get a concrete binding. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The inflate overloads then go through
 * ViewDataBinding.inflateInternal with the container layout id. bind wraps a view that has already
 * been inflated, through ViewDataBinding.bind.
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

public abstract class BaseContainerBinding extends ViewDataBinding {

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Subclasses pass in the container view they resolved, and the final field keeps it fixed for
   * the life of the binding.
   */
  protected BaseContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<BaseContainerBinding>inflateInternal(inflater, AppResources.LayoutIds.container, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static BaseContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<BaseContainerBinding>inflateInternal(inflater, AppResources.LayoutIds.container, null, false, component);
  }

  public static BaseContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding returned for the container layout id is of this type.
    return (BaseContainerBinding)ViewDataBinding.bind(component, view, AppResources.LayoutIds.container);
  }
}
