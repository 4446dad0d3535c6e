// Stand-in for the navigation SDK's motorbike helpers: the motorbike's plate, none set here.
package com.baidu.navisdk.module.motorbike;

public final class MotorbikeUtils {
    private MotorbikeUtils() {
    }

    public static String getPlate() {
        return null;
    }
}
