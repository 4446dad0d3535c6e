/*
 * Holds the current normal guide and the guide after it as plain fields, filled from the engine's
 * bundles. updateNormalGuide overwrites every first-guide field and sets needUpdate; it refreshes
 * the next-guide fields only when the bundle carries "next_road_name", so without that key the
 * earlier next guide stays. The turnIconRes callback maps an icon name to a drawable id. clear
 * returns every field to its starting value.
 */
package com.baidu.navisdk.pronavi.data.guide;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

/**
 * The normal (road) guide of the panel, filled from the engine's guide bundle: the turn (icon from
 * "icon_name" through the page's icon map, else "resid"; "turn_type"), the distance to it
 * ("remain_dist"), the road after it ("road_name") and the current road ("cur_road_name"), the
 * exit road ("exit_road_name"), the scene ("scene_type"), the brief guide text ("brief"), the route and link ("route_id",
 * "link_idx") and whether the turn is along the road or now ("is_along", "is_now",
 * "is_turn_now"). The next guide ("next_road_name", "next_remain_dist", "next_icon_name",
 * "next_road_desc") comes with it or on its own.
 */
public class RGNormalGuideInfo {
    /**
     * Any value above 0 means there is a turn to show, since RGGuidePanelData.hasGuide tests for
     * that.
     */
    private int turnIconId;
    private int turnType;
    private int remainDistance;
    /**
     * Starts as "" and is refilled with a "" default, so it is only null when the setter is given
     * null.
     */
    private String nextRoadName = "";
    /**
     * The current road, read from "cur_road_name". "road_name" fills nextRoadName instead.
     */
    private String roadName;
    private String exitRoadName;
    private int sceneType;
    private String brief;
    private String routeId;
    private int linkIndex;
    private boolean along;
    private boolean now;
    private boolean turnNow;
    /**
     * The four second* fields hold the guide that follows this one.
     */
    private String secondRoadName;
    private int secondDistance;
    private int secondTurnIconId;
    private String secondRoadDesc;
    private boolean vdrChanged;
    /**
     * Set to true by each updateNormalGuide call; only setNeedUpdate or clear sets it back to
     * false.
     */
    private boolean needUpdate;

    public void updateFirstGuide(Bundle bundle, Function1<String, Integer> turnIconRes) {
        updateNormalGuide(bundle, turnIconRes);
    }

    public void updateNormalGuide(Bundle bundle, Function1<String, Integer> turnIconRes) {
        // The callback receives null when "icon_name" is absent, and it must return a non-null
        // Integer because the result is unboxed.
        int icon = turnIconRes.invoke(bundle.getString("icon_name"));
        // A result of 0 or below falls back to "resid". For example, an unknown name mapped to 0
        // with resid 5 gives 5; if both are missing the id is 0 and no guide is shown.
        turnIconId = icon > 0 ? icon : bundle.getInt("resid", 0);
        turnType = bundle.getInt("turn_type", 0);
        remainDistance = bundle.getInt("remain_dist", 0);
        nextRoadName = bundle.getString("road_name", "");
        roadName = bundle.getString("cur_road_name");
        exitRoadName = bundle.getString("exit_road_name");
        sceneType = bundle.getInt("scene_type", 0);
        brief = bundle.getString("brief");
        routeId = bundle.getString("route_id");
        linkIndex = bundle.getInt("link_idx", 0);
        along = bundle.getBoolean("is_along", false);
        now = bundle.getBoolean("is_now", false);
        turnNow = bundle.getBoolean("is_turn_now", false);
        needUpdate = true;
        // Without this key the second* fields keep their previous values.
        if (bundle.containsKey("next_road_name")) {
            updateNextRoadGuide(bundle, turnIconRes);
        }
    }

    /**
     * Can also be called on its own; it leaves the first guide and needUpdate as they are, and the
     * icon has no "resid" fallback.
     */
    public void updateNextRoadGuide(Bundle bundle, Function1<String, Integer> turnIconRes) {
        secondRoadName = bundle.getString("next_road_name");
        secondDistance = bundle.getInt("next_remain_dist", 0);
        secondTurnIconId = turnIconRes.invoke(bundle.getString("next_icon_name"));
        secondRoadDesc = bundle.getString("next_road_desc");
    }

    public void setVdrChanged(boolean vdrChanged) {
        this.vdrChanged = vdrChanged;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public int getTurnIconId() {
        return turnIconId;
    }

    public int getTurnType() {
        return turnType;
    }

    public int getRemainDistance() {
        return remainDistance;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public String getRoadName() {
        return roadName;
    }

    public String getExitRoadName() {
        return exitRoadName;
    }

    public int getSceneType() {
        return sceneType;
    }

    public String getBrief() {
        return brief;
    }

    public String getRouteId() {
        return routeId;
    }

    public int getLinkIndex() {
        return linkIndex;
    }

    public boolean isAlong() {
        return along;
    }

    public boolean isNow() {
        return now;
    }

    public boolean isTurnNow() {
        return turnNow;
    }

    public String getSecondRoadName() {
        return secondRoadName;
    }

    public int getSecondDistance() {
        return secondDistance;
    }

    public int getSecondTurnIconId() {
        return secondTurnIconId;
    }

    public String getSecondRoadDesc() {
        return secondRoadDesc;
    }

    /**
     * Package-private; it is called by RGGuidePanelData.clear.
     */
    void clear() {
        turnIconId = 0;
        turnType = 0;
        remainDistance = 0;
        nextRoadName = "";
        roadName = null;
        exitRoadName = null;
        sceneType = 0;
        brief = null;
        routeId = null;
        linkIndex = 0;
        along = false;
        now = false;
        turnNow = false;
        secondRoadName = null;
        secondDistance = 0;
        secondTurnIconId = 0;
        secondRoadDesc = null;
        vdrChanged = false;
        needUpdate = false;
    }

    @Override
    public String toString() {
        // Leaves out brief, route, link index and the along/now flags.
        return "RGNormalGuideInfo{turnIconId=" + turnIconId + ", turnType=" + turnType + ", remainDistance="
                + remainDistance + ", nextRoadName=" + nextRoadName + ", roadName=" + roadName + ", exitRoadName="
                + exitRoadName + ", sceneType=" + sceneType + ", next=" + secondRoadName + "/" + secondDistance
                + ", vdrChanged=" + vdrChanged + ", needUpdate=" + needUpdate + "}";
    }
}
