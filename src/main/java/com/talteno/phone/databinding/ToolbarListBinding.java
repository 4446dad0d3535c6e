/*
 * An abstract data-binding type for the toolbarList layout that exposes a ConstraintLayout
 * container, a RecyclerView and a Toolbar. Concrete instances come from
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind given the layout ID, and the result is
 * cast to this type. The overloads without a component fetch DataBindingUtil.getDefaultComponent
 * and delegate to the deprecated overloads that take one, so every inflate and bind path ends in
 * those calls.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the three views are stored as given,
   * with no lookup here.
   */
  protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, then delegates to the overload that inflates with no
    // parent.
    Object bindingComponent = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, bindingComponent);
  }

  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    Object bindingComponent = DataBindingUtil.getDefaultComponent();
    // Delegates with the default component, so attaching follows the attachToParent flag passed
    // through to inflateInternal.
    return inflate(inflater, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ToolbarListBinding>inflateInternal(inflater, com.talteno.phone.AppResources.LayoutIds.toolbarList, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attach false, so the inflated root is never attached to a parent.
    return ViewDataBinding.<ToolbarListBinding>inflateInternal(inflater, com.talteno.phone.AppResources.LayoutIds.toolbarList, null, false, component);
  }

  public static ToolbarListBinding bind(@NonNull View view) {
    Object bindingComponent = DataBindingUtil.getDefaultComponent();
    // Supplies the default component so the view is bound through the component-taking overload
    // below.
    return bind(view, bindingComponent);
  }

  @Deprecated
  public static ToolbarListBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding, which is cast to this type for
    // callers.
    return (ToolbarListBinding)bind(component, view, com.talteno.phone.AppResources.LayoutIds.toolbarList);
  }
}
