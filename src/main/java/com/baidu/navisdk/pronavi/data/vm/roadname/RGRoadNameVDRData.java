package com.baidu.navisdk.pronavi.data.vm.roadname;

/**
 * The VDR (dead-reckoning) state of the current road name, with the satellite signal.
 */
public class RGRoadNameVDRData {
    private final int state;
    private final int signal;

    public RGRoadNameVDRData(int state, int signal) {
        this.state = state;
        this.signal = signal;
    }

    public int getState() {
        return state;
    }

    public int getSignal() {
        return signal;
    }

    @Override
    public String toString() {
        return "RGRoadNameVDRData{state=" + state + ", signal=" + signal + "}";
    }
}
