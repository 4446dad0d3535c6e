// Stand-in for the navigation SDK's in-guidance constants: the page's turn-icon ids, in the order of RouteGuideParams.gTurnIconName (none known here).
package com.baidu.navisdk.module.pronavi.constant;

public final class ProNaviConstant {
    public static int[] gTurnIconID = new int[0];

    private ProNaviConstant() {
    }
}
