package com.baidu.navisdk.pronavi.data.guide;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * The highway guide of the panel, filled from the engine's highway bundle: the highway name
 * ("highway_name"), the direction ("direction", "direction_name"), the road ("road_name"), the
 * distance ("remain_dist"), the guide text ("guide_text"), texts by type ("text_" + type) and the road
 * after it ("next_road_name"); plus the highway entry ("entry_name") and the current road name.
 */
public class RGHighwayGuideInfo {
    private String highwayName;
    private String direction;
    private String directionName;
    private String roadName;
    private String nextRoadName;
    private int remainDistance;
    private String guideText;
    private Bundle texts;
    private String entryName;
    private String curRoadName;

    public void updateData(Bundle bundle) {
        if (bundle == null) {
            clear();
            return;
        }
        highwayName = bundle.getString("highway_name");
        direction = bundle.getString("direction");
        directionName = bundle.getString("direction_name", "");
        roadName = bundle.getString("road_name");
        nextRoadName = bundle.getString("next_road_name");
        remainDistance = bundle.getInt("remain_dist", 0);
        guideText = bundle.getString("guide_text");
        texts = bundle;
    }

    public void updateEntryData(Bundle bundle) {
        entryName = bundle == null ? null : bundle.getString("entry_name");
    }

    public void setCurRoadName(String curRoadName) {
        this.curRoadName = curRoadName;
    }

    /** Valid while it names a highway or a direction. */
    public boolean isValid() {
        return !TextUtils.isEmpty(highwayName) || !TextUtils.isEmpty(directionName);
    }

    public String getHighwayName() {
        return highwayName;
    }

    public String getDirection() {
        return direction;
    }

    public String getDirectionName() {
        return directionName;
    }

    public String getRoadName() {
        return roadName;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public int getRemainDistance() {
        return remainDistance;
    }

    public String getGuideText() {
        return guideText;
    }

    /** The text of the given type, null when the bundle has none. */
    public String getTextByType(int type) {
        return texts == null ? null : texts.getString("text_" + type);
    }

    public void clear() {
        highwayName = null;
        direction = null;
        directionName = null;
        roadName = null;
        nextRoadName = null;
        remainDistance = 0;
        guideText = null;
        texts = null;
        entryName = null;
    }

    @Override
    public String toString() {
        return "RGHighwayGuideInfo{highwayName=" + highwayName + ", directionName=" + directionName + ", roadName="
                + roadName + ", remainDistance=" + remainDistance + ", entryName=" + entryName + ", curRoadName="
                + curRoadName + "}";
    }
}
