// Stand-in for Groupie (com.xwray.groupie): a group of items that GroupieAdapter shows as a flat list.
package com.xwray.groupie;

import androidx.annotation.NonNull;

/** A group of one or more items, laid out one after another in the adapter. */
public interface Group {
    int getItemCount();

    @NonNull
    Item getItem(int position);
}
