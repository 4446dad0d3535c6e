/*
 * Data binding for a layout whose root is a ConstraintLayout holding a FragmentContainerView, with
 * no binding variables. The public constructor maps the view tree into a two-slot array, with the
 * root in slot 0 and the fragment container in slot 1. The private constructor passes the
 * container up to FragmentContainerBinding12 and then marks everything dirty so a first rebind is
 * requested. Binding work amounts to clearing that dirty flag.
 */
package com.talteno.phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.talteno.phone.R;

/**
 * Data binding implementation for a constraint layout hosting a fragment container.
 */

public class ConstraintFragmentContainerBinding2 extends FragmentContainerBinding12 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 of the array built by mapBindings receives the view with id fragment_container, which
    // the private constructor casts to FragmentContainerView.
    sViewsWithIds.put(R.id.fragment_container, 1);
  }

  @NonNull
  private final ConstraintLayout container;

  /**
   * Starts with all bits set, is set to 1 by invalidateAll in the constructor, and drops to 0 once
   * executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public ConstraintFragmentContainerBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
  }

  private ConstraintFragmentContainerBinding2(DataBindingComponent component, View view,
      Object[] objects) {
    super(component, view, 0, (FragmentContainerView) objects[1]);
    this.container = (ConstraintLayout) objects[0];
    // Clears the root's tag before setRootTag stores this binding on the view.
    this.container.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int index, Object object,
      int fieldId) {
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int index, @Nullable Object object) {
    // Returns true for any index and stores nothing, since the layout declares no variables.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    // The flag is set under the lock before the rebind is requested, so hasPendingBindings reports
    // true until executeBindings resets it to 0.
    requestRebind();
  }
}
