package com.talteno.phone.navi;

import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener;
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener;

/**
 * Hears the bike or the walk navigation engine's initialisation, whichever NavigateHelper starts.
 */
public interface NaviEngineInitListener extends IBEngineInitListener, IWEngineInitListener {
}
