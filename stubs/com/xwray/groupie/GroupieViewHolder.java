// Stand-in for Groupie (com.xwray.groupie): the RecyclerView view holder the adapter creates for an item.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Holds an item's view; the adapter binds the item shown at the holder's position. */
public class GroupieViewHolder extends RecyclerView.ViewHolder {
    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }
}
