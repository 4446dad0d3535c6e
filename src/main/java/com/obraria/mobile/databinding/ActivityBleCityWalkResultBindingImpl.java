/*
 * Concrete binding for activity_ble_city_walk_result. sViewsWithIds gives slots to three view ids,
 * and mapBindings fills a four-slot array with the tagged root in slot 0 and those views in their
 * slots. The constructor hands the views to the base class, then clears the root tag and calls
 * invalidateAll. With no variables, binding only moves mDirtyFlags from 1 to 0 in executeBindings.
 */
package com.obraria.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obraria.ainex.R;
import com.talteno.phone.databinding.ControlBarBinding;

public class ActivityBleCityWalkResultBindingImpl extends ActivityBleCityWalkResultBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The slot numbers index the array built in the constructor. Slot 0 is left for the root, so
    // the ids take 1 to 3 and the count passed to mapBindings is 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_title_bar, 1);
    sViewsWithIds.put(R.id.scroll, 2);
    sViewsWithIds.put(R.id.fragment_container_view, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  private long mDirtyFlags = -1L;
  
  public ActivityBleCityWalkResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityBleCityWalkResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 is the fragment container and slot 2 is the scroll view. Slot 1 is the included title
    // bar, which is wrapped with ControlBarBinding.bind only when its view was found.
    super(bindingComponent, root, 0
        , (androidx.fragment.app.FragmentContainerView) bindings[3]
        , bindings[1] != null ? ControlBarBinding.bind((View) bindings[1]) : null
        , (android.widget.ScrollView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
