// Stand-in for the navigation SDK's UI context of a page with a model store: models looked up by class.
package com.baidu.navisdk.pageframe.ui;

import android.app.Activity;

import com.baidu.navisdk.framework.data.DataCenter;
import com.baidu.navisdk.pageframe.store.i.VMStore;
import com.baidu.navisdk.pageframe.store.data.BNBaseM;
import com.baidu.navisdk.uiframe.state.UiStateContext;

public abstract class BNStoreUiContext extends UiStateContext {
    private final VMStore<?> modelStore;

    public BNStoreUiContext(Activity activity, String name, DataCenter dataCenter, VMStore<?> modelStore) {
        super(activity, name, dataCenter);
        this.modelStore = modelStore;
    }

    public <T extends BNBaseM> T getModel(Class<T> clazz) {
        return modelStore.getModel(clazz);
    }
}
