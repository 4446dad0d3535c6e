/*
 * Data-binding class for a screen with a header group, five FragmentContainerView slots and a
 * bottom bar. The header and bar are held as RadioGroupBinding and ControlBarBinding objects
 * rather than plain views. Overloads without a component pass DataBindingUtil's default component
 * to the deprecated ones, which inflate or bind the multiFragment layout id through
 * ViewDataBinding and cast the result.
 */
package com.talteno.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

public abstract class MultiFragmentBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final RadioGroupBinding headerLayout;

  @androidx.annotation.NonNull
  public final FragmentContainerView firstFragment;

  @androidx.annotation.NonNull
  public final FragmentContainerView secondFragment;

  @androidx.annotation.NonNull
  public final FragmentContainerView thirdFragment;

  @androidx.annotation.NonNull
  public final FragmentContainerView fourthFragment;

  @androidx.annotation.NonNull
  public final FragmentContainerView fifthFragment;

  @androidx.annotation.NonNull
  public final ControlBarBinding bottomBar;

  /**
   * Stores the seven child references passed in; ViewDataBinding receives the component, root and
   * local field count.
   */
  protected MultiFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroupBinding headerLayout, FragmentContainerView firstFragment,
      FragmentContainerView secondFragment, FragmentContainerView thirdFragment,
      FragmentContainerView fourthFragment, FragmentContainerView fifthFragment,
      ControlBarBinding bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.firstFragment = firstFragment;
    this.secondFragment = secondFragment;
    this.thirdFragment = thirdFragment;
    this.fourthFragment = fourthFragment;
    this.fifthFragment = fifthFragment;
    this.bottomBar = bottomBar;
  }

  @androidx.annotation.NonNull
  public static MultiFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static MultiFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag, unlike the two-argument form, which always inflates
    // detached.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static MultiFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (MultiFragmentBinding)inflateInternal(inflater, com.talteno.phone.AppResources.LayoutIds.multiFragment, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static MultiFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Null root and false attach: the returned binding's root is not yet part of any view tree.
    return (MultiFragmentBinding)inflateInternal(inflater, com.talteno.phone.AppResources.LayoutIds.multiFragment, null, false, component);
  }

  public static MultiFragmentBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiFragmentBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Looks up bindings for an existing view instead of inflating; the cast relies on that view
    // having been inflated from multiFragment.
    return (MultiFragmentBinding)bind(component, view, com.talteno.phone.AppResources.LayoutIds.multiFragment);
  }
}
