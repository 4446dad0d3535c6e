package com.baidu.navisdk.pronavi.data.guide;

import android.os.Bundle;

import java.util.EnumSet;
import java.util.Map;

/**
 * The guide panel's data: the styles set on it, the normal (road) guide, the highway guide, the
 * fuzzy (VDR) guide, the turn icon and the engine's match mode.
 */
public class RGGuidePanelData {

    private final EnumSet<RGGuideStyle> styles = EnumSet.noneOf(RGGuideStyle.class);
    private final RGNormalGuideInfo normalInfo = new RGNormalGuideInfo();
    private final RGHighwayGuideInfo highwayInfo = new RGHighwayGuideInfo();
    private final RGFuzzyData fuzzyInfo = new RGFuzzyData();
    private final RGTurnIconInfo turnIconInfo = new RGTurnIconInfo();
    private int matchMode;

    public RGNormalGuideInfo getNormalInfo() {
        return normalInfo;
    }

    public RGHighwayGuideInfo getHighwayInfo() {
        return highwayInfo;
    }

    public RGFuzzyData getFuzzyInfo() {
        return fuzzyInfo;
    }

    public RGTurnIconInfo getTurnIconInfo() {
        return turnIconInfo;
    }

    public void addStyle(RGGuideStyle style) {
        styles.add(style);
    }

    /** True when the style was set (and is now removed). */
    public boolean removeStyle(RGGuideStyle style) {
        return styles.remove(style);
    }

    public boolean hasStyle(RGGuideStyle style) {
        return styles.contains(style);
    }

    /** The first set style in RGGuideStyle's order; NORMAL when none is set. */
    public RGGuideStyle getGuideStyle() {
        for (RGGuideStyle style : RGGuideStyle.values()) {
            if (styles.contains(style)) {
                return style;
            }
        }
        return RGGuideStyle.NORMAL;
    }

    public void setMatchMode(int matchMode) {
        this.matchMode = matchMode;
    }

    /** The engine guides in match mode (any mode other than 0). */
    public boolean isMatchMode() {
        return matchMode != 0;
    }

    /** Whether the normal guide holds a turn to show. */
    public boolean hasGuide() {
        return normalInfo.getTurnIconId() > 0;
    }

    /**
     * The first guide of a normal guide bundle: its turn icon ("icon_name" through turnIconMap,
     * else "resid") and turn type ("turn_type").
     */
    public void updateGuideData(Bundle bundle, Map<String, Integer> turnIconMap) {
        int iconId = bundle.getInt("resid", 0);
        String iconName = bundle.getString("icon_name");
        if (iconName != null && turnIconMap != null && turnIconMap.containsKey(iconName)) {
            iconId = turnIconMap.get(iconName);
        }
        turnIconInfo.update(iconId, bundle.getInt("turn_type", 0));
    }

    /** Drops every style, guide and the match mode. */
    public void clear() {
        styles.clear();
        normalInfo.clear();
        highwayInfo.clear();
        fuzzyInfo.clear();
        turnIconInfo.update(0, 0);
        matchMode = 0;
    }

    @Override
    public String toString() {
        return "RGGuidePanelData{styles=" + styles + ", normalInfo=" + normalInfo + ", highwayInfo=" + highwayInfo
                + ", fuzzyInfo=" + fuzzyInfo + ", turnIconInfo=" + turnIconInfo + ", matchMode=" + matchMode + "}";
    }
}
