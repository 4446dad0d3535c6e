package com.baidu.navisdk.pronavi.data;

/**
 * What the ETA bar shows for the next via point: its title, remaining distance and time, and the
 * traffic lights up to it.
 */
public final class RGViaPointShowData {
    private String title = "";
    private String remainDistS = "";
    private String remainTimeS = "";
    private int trafficLight;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemainDistS() {
        return remainDistS;
    }

    public void setRemainDistS(String remainDistS) {
        this.remainDistS = remainDistS;
    }

    public String getRemainTimeS() {
        return remainTimeS;
    }

    public void setRemainTimeS(String remainTimeS) {
        this.remainTimeS = remainTimeS;
    }

    public int getTrafficLight() {
        return trafficLight;
    }

    public void setTrafficLight(int trafficLight) {
        this.trafficLight = trafficLight;
    }

    @Override
    public String toString() {
        return "RGViaPointShowData{title='" + title + "', remainDistS='" + remainDistS + "', remainTimeS='"
                + remainTimeS + "', trafficLight=" + trafficLight + "}";
    }
}
