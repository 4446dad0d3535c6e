// Stand-in for the navigation SDK's business context: a page context whose components, registered by name in its api center, answer api calls by id; target(name).api(id).putParam(..).addParam(..).call() delivers a call with its parameters (addParam fills paramA, paramB, ... in turn) to the named module's execute, null when no module of that name is registered.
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

        /** A call to the component registered under name. */
        public Call target(String name) {
            return new Call(this, name);
        }
    }

    final class Call {
        private static final String[] POSITIONAL = {
                com.baidu.navisdk.apicenter.Api.ParamA, com.baidu.navisdk.apicenter.Api.ParamB,
                com.baidu.navisdk.apicenter.Api.ParamC, com.baidu.navisdk.apicenter.Api.ParamD};
        private final ApiCenter center;
        private final String name;
        private final com.baidu.navisdk.apicenter.Api api = com.baidu.navisdk.apicenter.Api.obtain();
        private int positional;

        Call(ApiCenter center, String name) {
            this.center = center;
            this.name = name;
        }

        public Call api(int id) {
            api.find(id);
            return this;
        }

        public Call putParam(String key, Object value) {
            api.put(key, value);
            return this;
        }

        /** The next positional parameter: paramA, then paramB, paramC, paramD. */
        public Call addParam(Object value) {
            api.put(POSITIONAL[positional++], value);
            return this;
        }

        /** Runs the call on the target module; its result, or null when no module of that name is registered. */
        public com.baidu.navisdk.apicenter.Result call() {
            Component component = center.getComponent(name);
            if (component instanceof com.baidu.navisdk.uiframe.UiModule) {
                return ((com.baidu.navisdk.uiframe.UiModule<?>) component).execute(api);
            }
            return null;
        }
    }

    interface Component {
        Api getApi(int apiId);
    }

    interface Api {
        Bundle getResult();
    }
}
