// Stand-in for the navigation SDK's dynamic map overlay: keeps its click listeners; the map engine's side reports a tap on an item to them.
package com.baidu.navisdk.comapi.mapcontrol;

import com.baidu.nplatform.comapi.MapItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BNDynamicOverlay {
    public interface OnClickListener {
        void onClicked(int groupId, int itemId, String name, MapItem mapItem);
    }

    private final List<OnClickListener> listeners = new CopyOnWriteArrayList<>();

    public void addClickedListener(OnClickListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeClickedListener(OnClickListener listener) {
        listeners.remove(listener);
    }

    /** The map engine's side: a tap on an overlay item. */
    public void onItemClicked(int groupId, int itemId, String name, MapItem mapItem) {
        for (OnClickListener listener : listeners) {
            listener.onClicked(groupId, itemId, name, mapItem);
        }
    }
}
