// Stand-in for the navigation SDK's store of a page's models (pageframe.store.i): one model per class.
package com.baidu.navisdk.pageframe.store.i;

import com.baidu.navisdk.pageframe.store.data.BNBaseM;

public interface VMStore<T extends BNBaseM> {
    <M extends BNBaseM> M getModel(Class<M> clazz);
}
