// Stand-in for the navigation SDK's bucket item (ui.widget.bucket): one view of a priority bucket, with its id, priority and side, that builds its view and works out its visibility.
package com.baidu.navisdk.ui.widget.bucket;

import android.view.View;
import android.view.ViewGroup;

public abstract class BNBucketItem {
    private View view;
    private BNViewPriorityBucket bucket;
    private int orientation;
    private boolean goneByPriority;

    public abstract int getId();

    public abstract int getPriority();

    public abstract BNViewPriorityBucket.ItemLocation getLocation();

    /** Builds the item's view for the orientation. */
    protected abstract View createItemView(ViewGroup parent, int orientation);

    /** The item's visibility for the orientation (View.VISIBLE, INVISIBLE or GONE). */
    protected abstract int computeItemVisibility(int orientation);

    /** Told after the view's visibility changed. */
    protected void onVisibleChange(int visibility) {
    }

    View attach(BNViewPriorityBucket bucket, int orientation) {
        this.bucket = bucket;
        this.orientation = orientation;
        if (view == null) {
            view = createItemView(bucket, orientation);
        }
        return view;
    }

    public View getView() {
        return view;
    }

    public boolean hasView() {
        return view != null;
    }

    /** Drops the view, so the next add builds a new one. */
    public void reset() {
        view = null;
    }

    public boolean isShown() {
        return view != null && view.getVisibility() == View.VISIBLE && !goneByPriority;
    }

    /** Whether the item's view is built and set VISIBLE. */
    public boolean isVisible() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public boolean isGoneByPriority() {
        return goneByPriority;
    }

    public void setGoneByPriority(boolean goneByPriority) {
        this.goneByPriority = goneByPriority;
    }

    /** Works the visibility out again and applies it; the bucket's listener hears of a change. */
    public void refreshVisible() {
        if (view == null) {
            return;
        }
        int visibility = computeItemVisibility(orientation);
        if (visibility != view.getVisibility()) {
            view.setVisibility(visibility);
            onVisibleChange(visibility);
            if (bucket != null) {
                bucket.notifyVisibleChange(this);
            }
        }
    }

    public void removeFromParent() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
