// Stand-in for Groupie (com.xwray.groupie): one row of a GroupieAdapter (layout, view holder, binding, identity for diffing).
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * One row. Its layout is also its view type: the adapter inflates {@link #getLayout()} and asks
 * the item for a view holder, then binds it with {@link #bind(GroupieViewHolder, int)}.
 */
public abstract class Item<VH extends GroupieViewHolder> implements Group {

    @LayoutRes
    public abstract int getLayout();

    public abstract void bind(@NonNull VH viewHolder, int position);

    @SuppressWarnings("unchecked")
    @NonNull
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    /** Whether {@code other} stands for the same entry (rows are kept, moved or updated in place on update). */
    public boolean isSameAs(@NonNull Item<?> other) {
        return getLayout() == other.getLayout() && this == other;
    }

    /** Whether {@code other} shows the same content, so the row needs no rebinding on update. */
    public boolean hasSameContentAs(@NonNull Item<?> other) {
        return equals(other);
    }

    /** Columns this row takes in a grid of {@code spanCount} columns: the full row. */
    int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("Item has one position, asked for " + position);
        }
        return this;
    }
}
