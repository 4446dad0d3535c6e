/*
 * Declares the binding type for activity_ble_city_walk_result, with fields for its fragment
 * container, its included title bar binding and its scroll view, plus static creators. Overloads
 * without a component forward to the deprecated ones using DataBindingUtil's default component.
 * Inflation goes through ViewDataBinding.inflateInternal, and bind casts what ViewDataBinding.bind
 * returns for a view already inflated from this layout.
 */
package com.obraria.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.obraria.ainex.R;
import com.talteno.phone.databinding.ControlBarBinding;

public abstract class ActivityBleCityWalkResultBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Holds the binding of the included title bar layout rather than a plain view; the Impl sets it
   * to null when no view with id layout_title_bar is found.
   */
  @NonNull
  public final ControlBarBinding layoutTitleBar;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Called by the Impl with the views taken from its binding slots 3, 1 and 2, in this argument
   * order.
   */
  protected ActivityBleCityWalkResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentContainer,
      ControlBarBinding layoutTitleBar, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.layoutTitleBar = layoutTitleBar;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ActivityBleCityWalkResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBleCityWalkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ble_city_walk_result, null, false, component);
  }

  @NonNull
  public static ActivityBleCityWalkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBleCityWalkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params and, when attachToRoot is true, receives the inflated view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ble_city_walk_result, root, attachToRoot, component);
  }

  public static ActivityBleCityWalkResultBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBleCityWalkResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fails with the mapper's exception if the view has no tag or has a tag other than the one
    // expected for this layout.
    return (ActivityBleCityWalkResultBinding)ViewDataBinding.bind(component, view, R.layout.activity_ble_city_walk_result);
  }
}
