// Stand-in for the navigation SDK's route-node holder of the guidance module: whether the person has closed the guidance float view (false until set).
package com.baidu.navisdk.module.pronavi.model;

public final class RouteNodeWrapper {
    public static boolean hasClosedFloatView = false;

    private RouteNodeWrapper() {
    }
}
