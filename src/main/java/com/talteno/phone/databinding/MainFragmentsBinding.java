/*
 * Declares the typed views of activity_ble_special_sports for the data-binding runtime and gives
 * the ways to obtain a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, while bind wraps a view already inflated from
 * it. The concrete class the runtime builds fills the five final view fields once, through the
 * protected constructor.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.talteno.phone.R;

/**
 * Data-binding base of activity_ble_special_sports, whose binding (FragmentContainerBinding3) the
 * mapper creates: a radio group and a control bar (both included layouts), a frame and two
 * fragment containers.
 */
public abstract class MainFragmentsBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroupBinding radioGroup;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FragmentContainerView primaryFragmentContainer;

  @NonNull
  public final FragmentContainerView secondaryFragmentContainer;

  @NonNull
  public final ControlBarBinding controlBar;

  /**
   * _localFieldCount is the number of observable fields the concrete binding tracks; the five view
   * references are stored here and, being final, never change afterwards.
   */
  protected MainFragmentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroupBinding radioGroup, FrameLayout frameContainer,
      FragmentContainerView primaryFragmentContainer,
      FragmentContainerView secondaryFragmentContainer, ControlBarBinding controlBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.frameContainer = frameContainer;
    this.primaryFragmentContainer = primaryFragmentContainer;
    this.secondaryFragmentContainer = secondaryFragmentContainer;
    this.controlBar = controlBar;
  }

  @NonNull
  public static MainFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the cast holds only because the runtime maps this
    // layout to a subclass of this type.
    return (MainFragmentsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ble_special_sports, null, false, component);
  }

  @NonNull
  public static MainFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MainFragmentsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ble_special_sports, root, attachToRoot, component);
  }

  public static MainFragmentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_ble_special_sports, or the runtime has no
    // matching binding to create for it.
    return (MainFragmentsBinding) ViewDataBinding.bind(component, view, R.layout.activity_ble_special_sports);
  }
}
