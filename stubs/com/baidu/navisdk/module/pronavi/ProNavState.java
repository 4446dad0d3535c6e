// Stand-in for the navigation SDK's guidance state flags: the navigation state (2 while the page is browsing, 0 until set), the guide type (0 normal, 2 light), the route calculation type (0 until set), the route's mrsl (none) and whether it is free driving (no), as the guidance sets them.
package com.baidu.navisdk.module.pronavi;

public class ProNavState {
    public static int naviState = 0;
    public static int guideType = 0;
    public static int calcRouteType = 0;
    public static String mrsl = null;
    public static boolean isFreeDrive = false;
}
