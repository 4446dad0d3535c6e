// Stand-in for the Baidu map app's dynamic-overlay tap listener: taps on an item index, a point, or an item of a group.
package com.baidu.baidunavis.maplayer;

import com.baidu.nplatform.comapi.basestruct.GeoPoint2;

public interface DynamicOverlayListener {
    boolean onTap(int index);

    boolean onTap(GeoPoint2 geoPoint);

    boolean onTap(int groupId, int itemId, GeoPoint2 location);
}
