// Stand-in for the Baidu Map SDK walking navigation (com.baidu.mapapi.walknavi.adapter): hears whether the navigation engine started.
package com.baidu.mapapi.walknavi.adapter;

public interface IWEngineInitListener {
    void engineInitSuccess();

    void engineInitFail();
}
