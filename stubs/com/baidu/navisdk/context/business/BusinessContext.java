// Stand-in for the navigation SDK's business context: a page context whose components, registered by name in its api center, answer api calls by id.
package com.baidu.navisdk.context.business;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public interface BusinessContext {
    ApiCenter getApiCenter();

    final class ApiCenter {
        private final Map<String, Component> components = new HashMap<>();

        public void registerComponent(String name, Component component) {
            components.put(name, component);
        }

        public void unregisterComponent(String name) {
            components.remove(name);
        }

        public Component getComponent(String name) {
            return components.get(name);
        }
    }

    interface Component {
        Api getApi(int apiId);
    }

    interface Api {
        Bundle getResult();
    }
}
