// Stand-in for the navigation SDK's guidance state flags: the navigation state (2 while the page is browsing, 0 until set).
package com.baidu.navisdk.module.pronavi;

public class ProNavState {
    public static int naviState = 0;
}
