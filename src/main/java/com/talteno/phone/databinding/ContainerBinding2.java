/*
 * Declares the abstract data-binding type for layout activity_issue_submit, whose only typed child
 * is a FragmentContainerView. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id. The overloads without a component argument supply DataBindingUtil's default
 * component, and bind does the same for views that already exist. Callers get an instance of this
 * type through these factories, cast from what data binding produces for the layout.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.talteno.phone.R;

/**
 * Data-binding base for layout activity_issue_submit. fragmentContainer is fixed at construction and is non-null for
 * any binding built from activity_issue_submit.
 */
public abstract class ContainerBinding2 extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected ContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    // The component, root and local field count go to ViewDataBinding unchanged; this class adds
    // only the container reference.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContainerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload with the default component, so root and attachToRoot
    // keep their LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContainerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ContainerBinding2>inflateInternal(inflater, R.layout.activity_issue_submit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContainerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attach false, so the inflated tree stays detached and has no
    // parent-derived layout params.
    return androidx.databinding.ViewDataBinding.<ContainerBinding2>inflateInternal(inflater, R.layout.activity_issue_submit, null, false, component);
  }

  public static ContainerBinding2 bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, matching the inflate overloads that take no
    // component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout activity_issue_submit, since the result is cast to this type.
    return (ContainerBinding2)bind(component, view, R.layout.activity_issue_submit);
  }
}
