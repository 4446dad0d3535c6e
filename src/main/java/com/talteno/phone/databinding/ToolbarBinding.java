/*
 * Concrete data binding for the toolbar layout. It has no variables or observed fields, so
 * executeBindings only clears the dirty flag. The constructor maps the views into an eight-slot
 * array and passes the button, the toolbar and any input rows to ActivityToolbarBinding. It keeps
 * the two LinearLayouts from slots 0 and 1 itself, then calls invalidateAll to schedule the first
 * pass.
 */
package com.talteno.phone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talteno.phone.AppResources;

public class ToolbarBinding extends ActivityToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. The highest slot, 7, is why mapBindings
        // is asked for eight entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.first_input_row, 2);
        sViewsWithIds.put(AppResources.ViewIds.second_input_row, 3);
        sViewsWithIds.put(AppResources.ViewIds.third_input_row, 4);
        sViewsWithIds.put(AppResources.ViewIds.fourth_input_row, 5);
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 6);
        sViewsWithIds.put(AppResources.ViewIds.bottom_button, 7);
    }
    @NonNull
    private final LinearLayout leftLayout;
    @NonNull
    private final LinearLayout rightLayout;
    private long mDirtyFlags = 0xffffffffffffffffL;
    public ToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot-to-row mapping as passed to super: slot 4 is third_input_row, 3 is second_input_row, 5
     * is fourth_input_row and 2 is first_input_row. Each present row is wrapped with
     * InputRowBinding.bind.
     */
    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Included rows are bound only when the layout variant contains them.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[7]
            , bindings[4] != null ? InputRowBinding.bind((View) bindings[4]) : null
            , bindings[3] != null ? InputRowBinding.bind((View) bindings[3]) : null
            , bindings[5] != null ? InputRowBinding.bind((View) bindings[5]) : null
            , bindings[2] != null ? InputRowBinding.bind((View) bindings[2]) : null
            , (Toolbar) bindings[6]
            );
        // Slots 0 and 1 are not in sViewsWithIds, so mapBindings fills them from the views'
        // binding tags. Those tags are cleared once the views are mapped.
        this.leftLayout = (LinearLayout) bindings[0];
        this.leftLayout.setTag(null);
        this.rightLayout = (LinearLayout) bindings[1];
        this.rightLayout.setTag(null);
        // Associates this binding with the root view, so the binding can later be retrieved from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the initial all-ones value to one bit. requestRebind then schedules
                // executeBindings, which resets the value to zero.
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
        // Accepts any variable id and stores nothing, since this binding keeps no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count passed to super is 0, so no fields are
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
