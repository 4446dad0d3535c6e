// Stand-in for the navigation SDK's func registry of a logic frame: funcs and services kept by their func name, in registration order.
package com.baidu.navisdk.logicframe;

import com.baidu.navisdk.framework.func.Func;

import java.util.LinkedHashMap;
import java.util.Map;

public class FuncCenter<C> {
    private final Map<String, Func<C>> map = new LinkedHashMap<>();

    public Map<String, Func<C>> getMap() {
        return map;
    }

    public void put(String name, Func<C> func) {
        map.put(name, func);
    }

    public Func<C> get(String tag) {
        return map.get(tag);
    }

    public Func<C> getFunc(String tag) {
        return map.get(tag);
    }

    public void clear() {
        map.clear();
    }
}
