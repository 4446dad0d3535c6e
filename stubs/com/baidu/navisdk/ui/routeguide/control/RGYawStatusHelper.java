// Stand-in for the navigation SDK's yaw status holder: the last yaw status the page set (0 until set).
package com.baidu.navisdk.ui.routeguide.control;

public class RGYawStatusHelper {
    private static final RGYawStatusHelper INSTANCE = new RGYawStatusHelper();

    private int yawStatus;

    public static RGYawStatusHelper getInstance() {
        return INSTANCE;
    }

    public void setYawStatus(int yawStatus) {
        this.yawStatus = yawStatus;
    }

    public int getYawStatus() {
        return yawStatus;
    }
}
