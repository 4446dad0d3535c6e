/*
 * Binds the layout behind MainFragmentsBinding. The constructor maps the layout's views into a
 * seven-slot array, wraps the radio group and control bar slots in their own bindings, and passes
 * every view to the superclass. No variables or observed fields are handled, so the binding work
 * comes down to the dirty flag: construction sets it and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package com.talteno.phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.talteno.phone.R;

public class FragmentContainerBinding3 extends MainFragmentsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each entry maps a view id to its slot in the bindings array; this table fills slots 2 to 6,
    // and the constructor reads slots 0 and 1 as the two LinearLayouts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.control_bar, 2);
    sViewsWithIds.put(R.id.radio_group, 3);
    sViewsWithIds.put(R.id.frame_container, 4);
    sViewsWithIds.put(R.id.secondary_fragment_container, 5);
    sViewsWithIds.put(R.id.primary_fragment_container, 6);
  }

  // views
  @NonNull
  private final LinearLayout contentLayout;

  @NonNull
  private final LinearLayout footerLayout;

  /**
   * Starts with all bits set, and invalidateAll in the constructor replaces it with 1; any nonzero
   * value counts as a pending rebind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentContainerBinding3(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentContainerBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 3 and 2 become null bindings when their views are absent. The arguments follow the
    // superclass constructor's parameter order, which takes slot 6 before slot 5.
    super(bindingComponent, root, 0
        , bindings[3] != null ? RadioGroupBinding.bind((View) bindings[3]) : null
        , (FrameLayout) bindings[4]
        , (FragmentContainerView) bindings[6]
        , (FragmentContainerView) bindings[5]
        , bindings[2] != null ? ControlBarBinding.bind((View) bindings[2]) : null
        );
    this.contentLayout = (LinearLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.footerLayout = (LinearLayout) bindings[1];
    this.footerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x1L;
        }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
