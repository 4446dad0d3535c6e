/*
 * A concrete data-binding class for a layout with a ConstraintLayout root and one
 * FragmentContainerView. mapBindings fills a two-slot array that is split between this class and
 * the FragmentContainerBinding6 superclass. The class declares no variables, so setVariable stores
 * nothing and returns true, and executeBindings only clears the dirty flag set by invalidateAll.
 * mDirtyFlags is read and written under synchronized(this) and decides what hasPendingBindings
 * returns.
 */
package com.talteno.phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentContainerBinding7 extends com.talteno.phone.databinding.FragmentContainerBinding6 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The fragment container is bound at index 1, the root at index 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.talteno.phone.AppResources.ViewIds.fragmentContainer, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * Starts with every bit set, so the instance reports pending bindings until executeBindings
     * sets it to zero.
     */
    private long mDirtyFlags = -1L;

    public FragmentContainerBinding7(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 2 matches the two views: the root at index 0 and the fragment container at
        // index 1, as sViewsWithIds maps it. sIncludes is null because the layout has no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentContainerBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the container's tag before setRootTag records this binding on the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to mark everything dirty. requestRebind then schedules
                // executeBindings, which clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
