// Stand-in for the navigation SDK's recycler template cell data: the services a cell can look up by class.
package com.baidu.navisdk.ui.widget.recyclerview.structure;

import java.util.HashMap;
import java.util.Map;

public class BaseCell {
    public final ServiceManager serviceManager = new ServiceManager();

    public static class ServiceManager {
        private final Map<Class<?>, Object> services = new HashMap<>();

        public <T> void register(Class<T> type, T service) {
            services.put(type, service);
        }

        public Object getService(Class<?> type) {
            return services.get(type);
        }
    }
}
