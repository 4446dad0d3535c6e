/*
 * Abstract data-binding base for the activity_user_main layout that gives callers and subclasses
 * its fragment container. Each overload without a component argument supplies DataBindingUtil's
 * default component and forwards to the overload that takes one. Those overloads hand the
 * activity_user_main layout id to ViewDataBinding's inflateInternal or bind, and the result is
 * returned as this type.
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
 * This is an abstract base. The concrete binding for activity_user_main is produced through
 * inflateInternal or bind using the layout id.
 */
public abstract class FragmentHostWideBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected FragmentHostWideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once from the view the subclass constructor extracted, so it cannot be swapped
    // later.
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static FragmentHostWideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHostWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new view is added to root, which then must not be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHostWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentHostWideBinding>inflateInternal(inflater, com.talteno.phone.R.layout.activity_user_main, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentHostWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent with attachToRoot false, so the returned root view is not attached
    // anywhere yet.
    return ViewDataBinding.<FragmentHostWideBinding>inflateInternal(inflater, com.talteno.phone.R.layout.activity_user_main, null, false, bindingComponent);
  }

  public static FragmentHostWideBinding bind(@NonNull View view) {
    // Forwards with the default component; the bind overloads have no @NonNull return annotation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHostWideBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from activity_user_main.
    return (FragmentHostWideBinding)bind(bindingComponent, view, com.talteno.phone.R.layout.activity_user_main);
  }
}
