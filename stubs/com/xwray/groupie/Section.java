// Stand-in for Groupie (com.xwray.groupie): an ordered group of groups; items added later show in the adapter holding it.
package com.xwray.groupie;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** A list of groups shown one after another. */
public class Section implements Group {
    private final List<Group> children = new ArrayList<>();
    /** Set by the adapter that shows this section, so later additions reach the screen. */
    Runnable onChanged;

    public Section() {
    }

    public void add(@NonNull Group group) {
        children.add(group);
        if (group instanceof Section) {
            ((Section) group).onChanged = onChanged;
        }
        if (onChanged != null) {
            onChanged.run();
        }
    }

    void attach(Runnable listener) {
        onChanged = listener;
        for (Group child : children) {
            if (child instanceof Section) {
                ((Section) child).attach(listener);
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group child : children) {
            count += child.getItemCount();
        }
        return count;
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        int offset = position;
        for (Group child : children) {
            int size = child.getItemCount();
            if (offset < size) {
                return child.getItem(offset);
            }
            offset -= size;
        }
        throw new IndexOutOfBoundsException("Section has " + getItemCount() + " items, asked for " + position);
    }
}
