/*
 * Abstract data-binding base for the activity_glasses_settings layout, giving every subclass, such
 * as ConstraintFragmentContainerBinding, its fragment_container view. The inflate overloads
 * without a component fill in DataBindingUtil.getDefaultComponent and hand off to the two
 * deprecated overloads, which call inflateInternal. Both bind overloads end in
 * ViewDataBinding.bind with the same layout id.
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

/**
 * Base binding for activity_glasses_settings. Callers get instances only through these factories, and
 * ViewDataBinding.inflateInternal or bind chooses the implementation for that layout.
 */
public abstract class FragmentContainerBinding8 extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   * ConstraintFragmentContainerBinding passes 0.
   */
  protected FragmentContainerBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static FragmentContainerBinding8 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContainerBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContainerBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContainerBinding8>inflateInternal(inflater, R.layout.activity_glasses_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentContainerBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, called with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentContainerBinding8>inflateInternal(inflater, R.layout.activity_glasses_settings, null, false, component);
  }

  public static FragmentContainerBinding8 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContainerBinding8 bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so view must come from the activity_glasses_settings layout.
    return (FragmentContainerBinding8)ViewDataBinding.bind(component, view, R.layout.activity_glasses_settings);
  }
}
