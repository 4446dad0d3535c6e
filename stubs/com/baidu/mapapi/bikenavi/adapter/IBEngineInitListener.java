// Stand-in for the Baidu Map SDK cycling navigation (com.baidu.mapapi.bikenavi.adapter): hears whether the navigation engine started.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBEngineInitListener {
    void engineInitSuccess();

    void engineInitFail();
}
