/*
 * Binds a sections layout with two LinearLayout blocks, four fragment containers, a bottom bar and
 * two included layouts, and hands the child views to the MultiFragmentBinding base. The public
 * constructor maps the view tree into a nine-slot array, where slots 0 and 1 hold the blocks and
 * slots 2 to 8 hold the views whose ids are listed in the static block. Rebinding is bookkeeping
 * only: invalidateAll sets the dirty flag and executeBindings clears it, since there are no
 * variables or observed fields.
 */
package com.talteno.phone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSectionsBinding extends com.talteno.phone.databinding.MultiFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.talteno.phone.R.id.included_section, 2);
        sViewsWithIds.put(com.talteno.phone.R.id.included_toolbar, 3);
        sViewsWithIds.put(com.talteno.phone.R.id.second_fragment, 4);
        sViewsWithIds.put(com.talteno.phone.R.id.first_fragment, 5);
        sViewsWithIds.put(com.talteno.phone.R.id.fourth_fragment, 6);
        sViewsWithIds.put(com.talteno.phone.R.id.third_fragment, 7);
        sViewsWithIds.put(com.talteno.phone.R.id.bottom_bar, 8);
    }
    // pending-rebind flags, all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout firstBlock;
    @NonNull
    private final android.widget.LinearLayout secondBlock;

    public FragmentSectionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the two blocks at 0 and 1 plus the seven id entries at 2 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSectionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 3 (included_toolbar)
        // comes first, wrapped by RadioGroupBinding, then first_fragment from slot 5 before
        // second_fragment from slot 4, third from 7, fourth from 6, bottom_bar from 8, and slot 2
        // (included_section) last, wrapped by ControlBarBinding. An included slot that mapped to
        // null is passed as null rather than bound.
        super(bindingComponent, root, 0
            , bindings[3] != null ? com.talteno.phone.databinding.RadioGroupBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.fragment.app.FragmentContainerView) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , bindings[2] != null ? com.talteno.phone.databinding.ControlBarBinding.bind((android.view.View) bindings[2]) : null
        );
        this.firstBlock = (android.widget.LinearLayout) bindings[0];
        // Clears the view's tag once the block has been read from the mapped array; the second
        // block gets the same treatment.
        this.firstBlock.setTag(null);
        this.secondBlock = (android.widget.LinearLayout) bindings[1];
        this.secondBlock.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // Reports any variable id as set but stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observable change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag to 0 is the whole binding pass; afterwards hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
