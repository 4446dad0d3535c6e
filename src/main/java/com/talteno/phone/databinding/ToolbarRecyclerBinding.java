/*
 * Connects a layout's toolbar and RecyclerView to ToolbarListBinding through the data-binding
 * runtime, with no variables or expressions to apply. The public constructor maps the root into a
 * three-slot array, hands the pieces to the superclass and marks everything dirty. executeBindings
 * then only clears mDirtyFlags, which is guarded by this and is what hasPendingBindings reports.
 */
package com.talteno.phone.databinding;

public class ToolbarRecyclerBinding extends ToolbarListBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the toolbar and listRecycler ids to slots 1 and 2 of the array from mapBindings; slot 0
     * is read as the ConstraintLayout passed first to the superclass.
     */
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    /**
     * Starts at -1 with all bits set, so bindings count as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.talteno.phone.AppResources.ViewIds.toolbar, 1);
        sViewsWithIds.put(com.talteno.phone.AppResources.ViewIds.listRecycler, 2);
    }

    public ToolbarRecyclerBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 is the count of observed local fields, consistent with onFieldChange never
        // reacting.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
