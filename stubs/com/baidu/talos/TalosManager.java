// Stand-in for the Talos SDK's manager: its container view manager builds an empty root container for a Talos page (no Talos engine runs here, so no page content loads); it keeps the page's parameters and bundle.
package com.baidu.talos;

import android.content.Context;
import android.os.Bundle;

import com.baidu.talos.playground.container.BMTalosRootContainer;
import com.baidu.talos.view.TalosContainerViewInitParams;

public final class TalosManager {
    private static final ContainerViewManager MANAGER = new ContainerViewManager();

    private TalosManager() {
    }

    public static ContainerViewManager getTalosContainerViewManager() {
        return MANAGER;
    }

    public static final class ContainerViewManager {
        public Object createTalosContainer(Context context, TalosContainerViewInitParams params, Bundle bundle) {
            return new BMTalosRootContainer(context, params, bundle);
        }
    }
}
