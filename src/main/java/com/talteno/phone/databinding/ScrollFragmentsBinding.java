/*
 * Declares the typed view fields of a data-binding layout: a ScrollView, a nested
 * ControlBarBinding and six FragmentContainerViews, which the concrete subclass supplies through
 * the protected constructor. Every static factory routes to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the scroll_fragments layout id, and those calls pick the
 * implementation for that layout. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.talteno.phone.AppResources;

public abstract class ScrollFragmentsBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fifthFragment;

  @NonNull
  public final FragmentContainerView firstFragment;

  @NonNull
  public final FragmentContainerView fourthFragment;

  @NonNull
  public final FragmentContainerView secondFragment;

  @NonNull
  public final FragmentContainerView sixthFragment;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Nested binding made by ControlBarBinding.bind from the view with id content_layout.
   */
  @NonNull
  public final ControlBarBinding contentLayout;

  @NonNull
  public final FragmentContainerView thirdFragment;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the implementation
   * passes 0.
   */
  protected ScrollFragmentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fifthFragment, FragmentContainerView firstFragment,
      FragmentContainerView fourthFragment, FragmentContainerView secondFragment,
      FragmentContainerView sixthFragment, FragmentContainerView thirdFragment,
      ControlBarBinding contentLayout, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fifthFragment = fifthFragment;
    this.firstFragment = firstFragment;
    this.fourthFragment = fourthFragment;
    this.secondFragment = secondFragment;
    this.sixthFragment = sixthFragment;
    this.thirdFragment = thirdFragment;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ScrollFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the result is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScrollFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.scroll_fragments, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ScrollFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.scroll_fragments, null, false, component);
  }

  public static ScrollFragmentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScrollFragmentsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for view as laid out by scroll_fragments; the cast
    // holds as long as that layout maps to a subclass of this class.
    return (ScrollFragmentsBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.scroll_fragments);
  }
}
