/*
 * Inflates or binds the activity_user_login layout through the data-binding runtime and exposes
 * its fragment container view as a field. The overloads without a component hand DataBindingUtil's
 * default component to the deprecated overloads that take one. Those deprecated overloads then
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_user_login
 * and cast the result to this base type. As a result, every public entry point ends in one of two
 * runtime calls with the same layout id.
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
 * Data-binding base of activity_user_login, whose binding (ConstraintFragmentBinding) the mapper
 * creates.
 */
public abstract class ConstraintFragmentBaseBinding extends ViewDataBinding {
  /**
   * This field is final and assigned once in the constructor, so it refers to the same container
   * view for the binding's whole life.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * The subclass locates the container view inside _root and passes it in, while _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected ConstraintFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ConstraintFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component pass DataBindingUtil's default one; the overloads that
    // take a component are deprecated.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConstraintFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout detached, so the caller must add
    // the returned root view to a hierarchy itself.
    return (ConstraintFragmentBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_login, null, false, component);
  }

  @NonNull
  public static ConstraintFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConstraintFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view bindings here, attaching to root is left to inflateInternal through
    // attachToRoot instead of an explicit addView.
    return (ConstraintFragmentBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_login, root, attachToRoot, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static ConstraintFragmentBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConstraintFragmentBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime looks up the binding for the given view by the activity_user_login layout id,
    // and the result is cast to this base type.
    return (ConstraintFragmentBaseBinding) ViewDataBinding.bind(component, view, R.layout.activity_user_login);
  }
}
