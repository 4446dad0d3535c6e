// Stand-in for Groupie (com.xwray.groupie): a RecyclerView adapter over groups of items, with grid spans and diffed updates.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shows its groups as one flat list of items. Each item's layout is its view type. Sections given
 * to {@link #update(Collection)} keep the list current when items are added to them later.
 */
public class GroupieAdapter extends RecyclerView.Adapter<GroupieViewHolder> {
    private final List<Group> groups = new ArrayList<>();
    private List<Item> items = new ArrayList<>();
    private int spanCount = 1;

    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // A position outside the list gets the full row here instead of failing; Groupie looks
            // the item up directly, so a bad position throws there.
            try {
                return items.get(position).getSpanSize(spanCount, position);
            } catch (IndexOutOfBoundsException e) {
                return spanCount;
            }
        }
    };

    /**
     * When an attached section gains an item, this stub flattens every group again and redraws the
     * whole list with notifyDataSetChanged. Groupie's sections instead report just the inserted
     * range to the adapter, so rows animate in and the others are not rebound.
     */
    private final Runnable groupChanged = () -> {
        items = flatten(groups);
        notifyDataSetChanged();
    };

    public GroupieAdapter() {
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @NonNull
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    /**
     * Replaces the groups with {@code newGroups}. Rows are matched with {@link Item#isSameAs} and
     * rebound only where {@link Item#hasSameContentAs} says their content changed.
     */
    public void update(@NonNull Collection<? extends Group> newGroups) {
        for (Group group : groups) {
            if (group instanceof Section) {
                ((Section) group).attach(null);
            }
        }
        final List<Item> oldItems = items;
        groups.clear();
        groups.addAll(newGroups);
        for (Group group : groups) {
            if (group instanceof Section) {
                ((Section) group).attach(groupChanged);
            }
        }
        final List<Item> newItems = flatten(groups);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return newItems.get(newPosition).isSameAs(oldItems.get(oldPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return newItems.get(newPosition).hasSameContentAs(oldItems.get(oldPosition));
            }
        });
        items = newItems;
        diff.dispatchUpdatesTo(this);
    }

    private static List<Item> flatten(List<Group> groups) {
        List<Item> flat = new ArrayList<>();
        for (Group group : groups) {
            int count = group.getItemCount();
            for (int i = 0; i < count; i++) {
                flat.add(group.getItem(i));
            }
        }
        return flat;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @NonNull
    @Override
    public GroupieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item itemForType = null;
        for (Item item : items) {
            if (item.getLayout() == viewType) {
                itemForType = item;
                break;
            }
        }
        if (itemForType == null) {
            throw new IllegalStateException("No item with layout " + viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return itemForType.createViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull GroupieViewHolder holder, int position) {
        items.get(position).bind(holder, position);
    }
}
