// Stand-in for the navigation SDK's ACE (green-wave speed) card data: the advised speed range.
package com.baidu.navisdk.ui.routeguide.ace;

public class AceCardData {
    private final int minSpeed;
    private final int maxSpeed;

    public AceCardData(int minSpeed, int maxSpeed) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
    }

    public int getMinSpeed() {
        return minSpeed;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }
}
