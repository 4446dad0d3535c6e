// Stand-in for the navigation SDK's lane of the engine's lane-line data: whether the route recommends it.
package com.baidu.navisdk.ui.routeguide.model;

public class RGLineItem {
    public boolean bRecommend;
}
