// Stand-in for the Baidu Map SDK walking navigation (com.baidu.mapapi.walknavi.adapter): speaks guidance text for the engine.
package com.baidu.mapapi.walknavi.adapter;

public interface IWTTSPlayer {
    /** Speaks the text; preempt asks to cut off what is being spoken. Returns 0 when accepted. */
    int playTTSText(String text, boolean preempt);
}
