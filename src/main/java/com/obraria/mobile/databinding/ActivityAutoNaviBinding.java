/*
 * Declares the binding type for the activity_auto_navi layout, exposes its single
 * FragmentContainerView and provides the static ways to create one. The overloads without a
 * component delegate to the deprecated ones using DataBindingUtil's default component. All
 * inflation goes through ViewDataBinding.inflateInternal with the layout id, and bind casts the
 * result of ViewDataBinding.bind for a view that is already inflated.
 */
package com.obraria.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.obraria.ainex.R;

public abstract class ActivityAutoNaviBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected ActivityAutoNaviBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityAutoNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAutoNaviBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_auto_navi, null, false, component);
  }

  @NonNull
  public static ActivityAutoNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAutoNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_auto_navi, root, attachToRoot, component);
  }

  public static ActivityAutoNaviBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutoNaviBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for R.layout.activity_auto_navi being of this type.
    // DataBinderMapperImpl returns ActivityAutoNaviBindingImpl for that layout once the root tag
    // matches.
    return (ActivityAutoNaviBinding)ViewDataBinding.bind(component, view, R.layout.activity_auto_navi);
  }
}
