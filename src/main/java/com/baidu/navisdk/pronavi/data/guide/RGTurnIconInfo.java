package com.baidu.navisdk.pronavi.data.guide;

/**
 * The turn icon of the current guide: its drawable id and the turn type it stands for.
 */
public class RGTurnIconInfo {
    private int iconId;
    private int turnType;

    void update(int iconId, int turnType) {
        this.iconId = iconId;
        this.turnType = turnType;
    }

    /** The icon of turnType: the current icon when it is that turn, else 0. */
    public int getIconId(int turnType) {
        return turnType == this.turnType ? iconId : 0;
    }

    @Override
    public String toString() {
        return "RGTurnIconInfo{iconId=" + iconId + ", turnType=" + turnType + "}";
    }
}
