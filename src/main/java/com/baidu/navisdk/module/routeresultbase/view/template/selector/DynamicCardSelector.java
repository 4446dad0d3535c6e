/*
 * Routes clicks on the map's dynamic overlay to a CardEventListener as card events. The
 * constructor fetches the overlay from BNMapController and registers clickListener at once.
 * addClickListener and removeClickListener attach and detach that same listener, and setCallback
 * sets who receives the events. A click reaches the callback only when its group id equals
 * selectedId.
 */
package com.baidu.navisdk.module.routeresultbase.view.template.selector;

import androidx.annotation.NonNull;

import com.baidu.baidunavis.maplayer.DynamicOverlayListener;
import com.baidu.navisdk.comapi.mapcontrol.BNDynamicOverlay;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.module.routeresultbase.view.template.CardEventListener;
import com.baidu.navisdk.module.routeresultbase.view.template.bubble.BubbleItemProvider;
import com.baidu.navisdk.util.common.LogModule;
import com.baidu.nplatform.comapi.MapItem;
import com.baidu.nplatform.comapi.basestruct.GeoPoint2;
import com.baidu.platform.comapi.map.OverlayItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 气泡管理器
 */
public class DynamicCardSelector {
    private final BubbleItemProvider bubbleProvider;
    private final BNDynamicOverlay dynamicOverlay;
    /**
     * Only clicks from this overlay group are forwarded to the callback.
     */
    private int selectedId;
    private CardEventListener callback;
    /**
     * The same instance is added and removed, so removeClickListener can detach it only while this
     * field is not reassigned.
     */
    BNDynamicOverlay.OnClickListener clickListener;

    static {
        new HashMap<>();
    }

    public void setCallback(CardEventListener callback) {
        this.callback = callback;
    }

    public void addClickListener() {
        // dynamicOverlay may be null if BNMapController had none at construction, and in that case
        // the call is skipped.
        if (dynamicOverlay != null) {
            dynamicOverlay.addClickedListener(clickListener);
        }
    }

    public void removeClickListener() {
        if (dynamicOverlay != null) {
            dynamicOverlay.removeClickedListener(clickListener);
        }
    }

    public DynamicCardSelector() {
        new ArrayList<>();
        new DynamicOverlayListener() {
            @Override
            public boolean onTap(int index) {
                return false;
            }

            @Override
            public boolean onTap(GeoPoint2 geoPoint2) {
                return false;
            }

            @Override
            public boolean onTap(int groupId, int itemId, GeoPoint2 location) {
                OverlayItem overlayItem = DynamicCardSelector.this.bubbleProvider.getItem(groupId);
                if (LogModule.ROUTE_RESULT.isDebugEnabled()) {
                    LogModule.ROUTE_RESULT.debug("DynamicCard111", "onTap " + groupId);
                    LogModule.ROUTE_RESULT.debug("DynamicCard111", overlayItem.toString());
                }
                if (overlayItem != null && overlayItem.getSnippet() != null) {
                    if (callback != null) {
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("bubbleId", overlayItem.getSnippet());
                        callback.onEvent(-1, "idss_click_bubble_id", param);
                    }
                }
                return false;
            }
        };
        // clickListener is built before the registration at the end of the constructor, which
        // would otherwise register null.
        clickListener = new BNDynamicOverlay.OnClickListener() {
            @Override
            public void onClicked(int groupId, int itemId, String s, @NonNull MapItem mapItem) {
                // A null callback or a click from another group is ignored without notice.
                if (callback != null && groupId == selectedId) {
                    Map<String, Object> param = new HashMap<>();
                    // itemId is boxed to an Integer under the key mgDataId, and the event passes
                    // the overlay group id as its first argument.
                    param.put("mgDataId", itemId);
                    callback.onEvent(groupId, "idss_click_mgdata_id", param);
                }
            }
        };
        bubbleProvider = new BubbleItemProvider();
        // The field keeps the overlay for later add and remove calls, while the final line
        // registers on the overlay fetched through the static accessor.
        dynamicOverlay = BNMapController.getInstance().getDynamicOverlay();
        BNMapController.getDynamicOverlay().addClickedListener(clickListener);
    }
}
