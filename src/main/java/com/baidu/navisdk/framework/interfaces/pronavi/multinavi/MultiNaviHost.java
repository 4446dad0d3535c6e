/*
 * Contract for a host that can be refreshed and that supplies a non-null ProNaviHandler
 * controller.
 */
package com.baidu.navisdk.framework.interfaces.pronavi.multinavi;

import com.baidu.navisdk.framework.interfaces.pronavi.hd.ProNaviHandler;

import androidx.annotation.NonNull;

public interface MultiNaviHost {

    void refresh();

    @NonNull
    ProNaviHandler getController();
}
