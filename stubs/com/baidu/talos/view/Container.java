// Stand-in for the Talos SDK's container: the listener of a Talos page's states (created, idle, error, destroyed).
package com.baidu.talos.view;

public interface Container {
    interface StateListener {
        void onCreate(Container container);

        void onIdle(Container container);

        void onError(Container container, int errorCode, String errorMsg);

        void onDestroy(Container container);
    }
}
