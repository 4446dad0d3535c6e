// Stand-in for the navigation SDK's module manager: the route shares the guidance asked the host for (route id, share type, from the guidance page), kept in order.
package com.baidu.navisdk.module;

import java.util.ArrayList;
import java.util.List;

public final class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();

    private final List<Object[]> shares = new ArrayList<>();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void share(String routeId, int type, boolean fromNavi) {
        shares.add(new Object[]{routeId, type, fromNavi});
    }

    public synchronized List<Object[]> getShares() {
        return new ArrayList<>(shares);
    }
}
