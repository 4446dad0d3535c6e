// Stand-in for the navigation SDK's AR-guidance model of a page: whether AR guidance is on (off until the AR side sets it), as live data.
package com.baidu.navisdk.ui.routeguide.ar.model;

import androidx.lifecycle.MutableLiveData;

import com.baidu.navisdk.pageframe.store.data.BNBaseM;

public class ArNaviModel extends BNBaseM {
    private final MutableLiveData<Boolean> arNaviState = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> getArNaviState() {
        return arNaviState;
    }

    public boolean isArNavi() {
        return Boolean.TRUE.equals(arNaviState.getValue());
    }

    /** The AR side: AR guidance turned on or off. */
    public void setArNavi(boolean isArNavi) {
        setLiveData(arNaviState, isArNavi);
    }
}
