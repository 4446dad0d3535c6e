// Stand-in for the navigation SDK's model store of a page: one model per class, made on first request.
package com.baidu.navisdk.pageframe.store;

import com.baidu.navisdk.pageframe.store.data.BNBaseM;
import com.baidu.navisdk.pageframe.store.i.VMStore;

import java.util.HashMap;
import java.util.Map;

public class BNModelStore implements VMStore<BNBaseM> {
    private final Map<Class<?>, BNBaseM> models = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends BNBaseM> T getModel(Class<T> clazz) {
        BNBaseM model = models.get(clazz);
        if (model == null) {
            try {
                model = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create model " + clazz, e);
            }
            models.put(clazz, model);
        }
        return (T) model;
    }
}
