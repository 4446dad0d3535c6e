/*
 * Abstract data-binding base for the activity_navigator_choice layout, exposing its
 * FragmentContainerView. Every static bind and inflate entry point routes to ViewDataBinding.bind
 * or inflateInternal with that layout id. When no component is given, the entry points fill in
 * DataBindingUtil's default component. The data-binding library creates the concrete subclass,
 * such as ConstraintFragmentContainerBinding2, and the result is cast to this type.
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
 * Data binding for a layout hosting a fragment container.
 */

public abstract class FragmentContainerBinding12 extends ViewDataBinding {
  /**
   * Container hosting the fragment.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected FragmentContainerBinding12(Object component, View view, int localFieldCount,
                                       FragmentContainerView fragmentContainer) {
    // localFieldCount is the number of observable fields the base class tracks;
    // ConstraintFragmentContainerBinding2 passes 0.
    super(component, view, localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  public static FragmentContainerBinding12 bind(@NonNull View view) {
    // The default component is whatever was last set with DataBindingUtil.setDefaultComponent, or
    // null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContainerBinding12 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_navigator_choice. A view from another
    // layout makes a different binding class and the cast fails.
    return (FragmentContainerBinding12) ViewDataBinding.bind(component, view, R.layout.activity_navigator_choice);
  }

  @NonNull
  public static FragmentContainerBinding12 inflate(@NonNull LayoutInflater inflater) {
    // Reaches the overload at the end of the class, which inflates with no parent and no
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentContainerBinding12 inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attach) {
    return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContainerBinding12 inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attach,
                                                   @Nullable Object component) {
    // inflateInternal inflates and binds in one step; when attach is true, the new view is added
    // to parent.
    return (FragmentContainerBinding12) ViewDataBinding.inflateInternal(inflater, R.layout.activity_navigator_choice, parent, attach, component);
  }

  @Deprecated
  @NonNull
  public static FragmentContainerBinding12 inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
    // Same as the four-argument form with a null parent and attach false, so the returned root is
    // left unattached.
    return (FragmentContainerBinding12) ViewDataBinding.inflateInternal(inflater, R.layout.activity_navigator_choice, null, false, component);
  }
}
