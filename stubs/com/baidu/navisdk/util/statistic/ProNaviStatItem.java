// Stand-in for the navigation SDK's in-guidance statistics item: keeps the remaining distance (m) last reported; nothing is uploaded.
package com.baidu.navisdk.util.statistic;

public final class ProNaviStatItem {
    private static final ProNaviStatItem INSTANCE = new ProNaviStatItem();

    private volatile int remainDist;

    private ProNaviStatItem() {
    }

    public static ProNaviStatItem getInstance() {
        return INSTANCE;
    }

    public void setRemainDist(int remainDist) {
        this.remainDist = remainDist;
    }
}
