// Stand-in for the navigation SDK's priority bucket (ui.widget.bucket): a vertical row of bucket items, those at START before those at END, each side by priority (lower first); it shows each item as the item decides and reports removals and visibility changes.
package com.baidu.navisdk.ui.widget.bucket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BNViewPriorityBucket extends LinearLayout {

    public enum ItemLocation {
        START, END
    }

    public abstract static class OnStatueChangeListener {
        public void onRemoveView(BNBucketItem item, boolean flag) {
        }

        public void onVisibleChange(BNBucketItem item) {
        }
    }

    private final List<BNBucketItem> items = new ArrayList<>();
    private OnStatueChangeListener statusChangeListener;
    private View.OnLayoutChangeListener layoutChangeListener;

    public BNViewPriorityBucket(Context context) {
        this(context, null);
    }

    public BNViewPriorityBucket(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Builds the item's view and places it; false when the item gives no view. */
    public boolean addItem(BNBucketItem item, int orientation) {
        if (item == null) {
            return false;
        }
        View view = item.attach(this, orientation);
        if (view == null) {
            return false;
        }
        if (view.getParent() != null) {
            item.removeFromParent();
        }
        int index = 0;
        for (BNBucketItem one : items) {
            if (before(one, item)) {
                index++;
            }
        }
        items.remove(item);
        items.add(index, item);
        addView(view, indexOfChildFor(index));
        view.setVisibility(item.computeItemVisibility(orientation));
        return true;
    }

    private static boolean before(BNBucketItem one, BNBucketItem item) {
        if (one.getLocation() != item.getLocation()) {
            return one.getLocation() == ItemLocation.START;
        }
        return one.getPriority() <= item.getPriority();
    }

    private int indexOfChildFor(int itemIndex) {
        int child = 0;
        for (int i = 0; i < itemIndex; i++) {
            if (items.get(i).getView() != null && items.get(i).getView().getParent() == this) {
                child++;
            }
        }
        return child;
    }

    public List<BNBucketItem> getItems() {
        return items;
    }

    public void setStatusChangeListener(OnStatueChangeListener listener) {
        statusChangeListener = listener;
    }

    public void addBucketLayoutChangeListener(View.OnLayoutChangeListener listener) {
        removeBucketLayoutChangeListener();
        layoutChangeListener = listener;
        addOnLayoutChangeListener(listener);
    }

    public void removeBucketLayoutChangeListener() {
        if (layoutChangeListener != null) {
            removeOnLayoutChangeListener(layoutChangeListener);
            layoutChangeListener = null;
        }
    }

    void notifyVisibleChange(BNBucketItem item) {
        if (statusChangeListener != null) {
            statusChangeListener.onVisibleChange(item);
        }
    }

    public void refreshAllViewVisibility() {
        for (BNBucketItem item : new ArrayList<>(items)) {
            item.refreshVisible();
        }
    }

    /** One style here: nothing to restyle. */
    public void refreshAllViewStyle() {
    }

    /** Removes every item, telling the listener of each. */
    public void destroy() {
        for (BNBucketItem item : new ArrayList<>(items)) {
            item.removeFromParent();
            items.remove(item);
            if (statusChangeListener != null) {
                statusChangeListener.onRemoveView(item, true);
            }
        }
        removeBucketLayoutChangeListener();
    }
}
