/*
 * Data-binding class for a layout holding one FragmentContainerView, exposed as fragmentContainer.
 * Each inflate and bind overload without a component argument passes DataBindingUtil's default
 * component to the overload that takes one. Those deprecated overloads hand the fragmentContainer
 * layout id to the ViewDataBinding helpers and cast what they return. The class is abstract, so
 * the object returned is a concrete subclass produced by those helpers.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * The binding component, root and local field count go straight to ViewDataBinding; only the
   * container view is kept here.
   */
  protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @androidx.annotation.NonNull
  public static FragmentContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static FragmentContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static FragmentContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (FragmentContainerBinding)inflateInternal(inflater, com.talteno.phone.AppResources.LayoutIds.fragmentContainer, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static FragmentContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root to a
    // view tree itself.
    return (FragmentContainerBinding)inflateInternal(inflater, com.talteno.phone.AppResources.LayoutIds.fragmentContainer, null, false, component);
  }

  public static FragmentContainerBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContainerBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Binds an already inflated view instead of inflating; the cast relies on that view having
    // come from the fragmentContainer layout.
    return (FragmentContainerBinding)bind(component, view, com.talteno.phone.AppResources.LayoutIds.fragmentContainer);
  }
}
