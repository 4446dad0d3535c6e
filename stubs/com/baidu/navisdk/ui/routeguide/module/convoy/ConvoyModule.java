// Stand-in for the navigation SDK's convoy (team travel) module: whether the convoy panel is open (no, until set).
package com.baidu.navisdk.ui.routeguide.module.convoy;

public class ConvoyModule {
    public static boolean isConvoyOpen;
}
