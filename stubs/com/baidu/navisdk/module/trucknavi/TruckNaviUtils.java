// Stand-in for the navigation SDK's truck navigation helpers: the truck's plate, none set here.
package com.baidu.navisdk.module.trucknavi;

public final class TruckNaviUtils {
    private TruckNaviUtils() {
    }

    public static String getPlate() {
        return null;
    }
}
