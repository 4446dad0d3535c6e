package com.talteno.phone.navi;

import com.baidu.mapapi.bikenavi.adapter.IBTTSPlayer;
import com.baidu.mapapi.walknavi.adapter.IWTTSPlayer;

/**
 * Speaks the bike or walk navigation's voice prompts.
 */
public interface NaviTtsPlayer extends IBTTSPlayer, IWTTSPlayer {
}
