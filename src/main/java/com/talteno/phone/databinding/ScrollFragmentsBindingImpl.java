/*
 * Supplies the concrete binding for the scroll_fragments layout, which has no variables and no
 * observed fields. Construction maps the view tree into a nine-slot array, hands the slots to the
 * superclass fields, tags the root and marks the binding dirty. A later executeBindings, reached
 * through requestRebind, only clears that flag.
 */
package com.talteno.phone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talteno.phone.AppResources;

public class ScrollFragmentsBindingImpl extends ScrollFragmentsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdToIndex;
    static {
        includedLayouts = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root
        // LinearLayout, so ids start at 1 and mapBindings is given a size of 9.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(AppResources.ViewIds.content_layout, 1);
        viewIdToIndex.put(AppResources.ViewIds.scroll_view, 2);
        viewIdToIndex.put(AppResources.ViewIds.fifth_fragment, 3);
        viewIdToIndex.put(AppResources.ViewIds.sixth_fragment, 4);
        viewIdToIndex.put(AppResources.ViewIds.fourth_fragment, 5);
        viewIdToIndex.put(AppResources.ViewIds.second_fragment, 6);
        viewIdToIndex.put(AppResources.ViewIds.third_fragment, 7);
        viewIdToIndex.put(AppResources.ViewIds.first_fragment, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ScrollFragmentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdToIndex));
    }
    private ScrollFragmentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by index, not in field order: 3 is the fifth fragment, 8 the first, 5 the
        // fourth, 6 the second, 4 the sixth and 7 the third, matching the table above. The control
        // bar binding is built only when slot 1 holds a view.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , bindings[1] != null ? ControlBarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ScrollView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried during mapping before setRootTag records this binding on
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting bit 0 marks the single possible change as pending, and requestRebind
            // schedules executeBindings to clear it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
