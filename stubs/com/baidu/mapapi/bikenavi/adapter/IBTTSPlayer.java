// Stand-in for the Baidu Map SDK cycling navigation (com.baidu.mapapi.bikenavi.adapter): speaks guidance text for the engine.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBTTSPlayer {
    /** Speaks the text; preempt asks to cut off what is being spoken. Returns 0 when accepted. */
    int playTTSText(String text, boolean preempt);
}
