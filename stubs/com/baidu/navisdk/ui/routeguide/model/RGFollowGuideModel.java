// Stand-in for the navigation SDK's "then" (next manoeuvre after the current one) guide data: the turn icon and the text.
package com.baidu.navisdk.ui.routeguide.model;

public class RGFollowGuideModel {
    public int turnIconId;
    public String text;

    public RGFollowGuideModel(int turnIconId, String text) {
        this.turnIconId = turnIconId;
        this.text = text;
    }

    @Override
    public String toString() {
        return "RGFollowGuideModel{turnIconId=" + turnIconId + ", text=" + text + "}";
    }
}
