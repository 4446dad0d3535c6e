package com.talteno.phone.navi;

import com.baidu.mapapi.bikenavi.adapter.IBRouteGuidanceListener;
import com.baidu.mapapi.walknavi.adapter.IWRouteGuidanceListener;

/**
 * Hears the bike or walk navigation's guidance: turns, road texts, remaining distance and time,
 * GPS state, yawing, arrival.
 */
public interface NaviRouteGuidanceListener extends IBRouteGuidanceListener, IWRouteGuidanceListener {
}
