// Stand-in for the navigation SDK's route-guide constants: the names of the turn icons the engine may give, in the order of the page's icon ids (none known here).
package com.baidu.navisdk.comapi.routeguide;

public class RouteGuideParams {
    public static String[] gTurnIconName = new String[0];
}
