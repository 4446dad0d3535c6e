package com.talteno.phone.navi;

import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener;
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener;

/**
 * Hears a bike or walk navigation route plan: its start, success, or failure with the mode's error.
 */
public interface NaviRoutePlanListener extends IBRoutePlanListener, IWRoutePlanListener {
}
