package com.talteno.phone.navi;

import com.baidu.mapapi.bikenavi.adapter.IBNaviStatusListener;
import com.baidu.mapapi.walknavi.adapter.IWNaviStatusListener;

/**
 * Hears the bike or walk navigation leave guidance (and, walking, switch its mode).
 */
public interface NaviStatusListener extends IBNaviStatusListener, IWNaviStatusListener {
}
