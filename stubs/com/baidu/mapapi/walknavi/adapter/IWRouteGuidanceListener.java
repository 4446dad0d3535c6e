// Stand-in for the Baidu Map SDK walking navigation (com.baidu.mapapi.walknavi.adapter): hears the guidance of a running navigation.
package com.baidu.mapapi.walknavi.adapter;

import android.graphics.drawable.Drawable;
import android.os.Message;

import com.baidu.mapapi.walknavi.model.IWRouteIconInfo;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;
import com.baidu.mapapi.walknavi.model.WalkSimpleMapInfo;

public interface IWRouteGuidanceListener {
    void onRouteGuideIconUpdate(Drawable icon);

    void onRouteGuideIconInfoUpdate(IWRouteIconInfo iconInfo);

    void onRouteGuideKind(RouteGuideKind kind);

    void onRoadGuideTextUpdate(CharSequence text, CharSequence subText);

    void onRemainDistanceUpdate(CharSequence remainDistance);

    void onRemainTimeUpdate(CharSequence remainTime);

    void onGpsStatusChange(CharSequence text, Drawable icon);

    void onRouteFarAway(CharSequence text, Drawable icon);

    void onRoutePlanYawing(CharSequence text, Drawable icon);

    void onReRouteComplete();

    void onArriveDest();

    void onIndoorEnd(Message msg);

    void onFinalEnd(Message msg);

    void onVibrate();

    void onNaviLocationUpdate();

    void onSimpleMapInfoUpdate(WalkSimpleMapInfo info);
}
