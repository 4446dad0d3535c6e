/*
 * Abstract data-binding base for the activity_user_logoff layout that exposes its fragment
 * container. The inflate and bind overloads without a component fill in DataBindingUtil's default
 * component and pass to the overloads that take one. Those overloads call into ViewDataBinding
 * with the activity_user_logoff layout id, and the result is cast to this type.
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
 * This is an abstract base. The concrete binding for activity_user_logoff is created by inflateInternal
 * or bind from the layout id.
 */
public abstract class FragmentHostBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // The container is set once here from whatever view the subclass constructor pulled out of the
    // mapped tree.
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root, so root is expected to be
    // non-null in that case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentHostBinding>inflateInternal(inflater, com.talteno.phone.R.layout.activity_user_logoff, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentHostBinding>inflateInternal(inflater, com.talteno.phone.R.layout.activity_user_logoff, null, false, bindingComponent);
  }

  public static FragmentHostBinding bind(@NonNull View view) {
    // Unlike the inflate overloads, neither bind overload carries a @NonNull return annotation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHostBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from activity_user_logoff.
    return (FragmentHostBinding)bind(bindingComponent, view, com.talteno.phone.R.layout.activity_user_logoff);
  }
}
