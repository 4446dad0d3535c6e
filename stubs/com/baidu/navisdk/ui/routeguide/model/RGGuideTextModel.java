// Stand-in for the navigation SDK's guide-panel texts (ui.routeguide.model): the wording of a turn type, a guide text's front ("后") and back (the action) parts, the fuzzy-guidance text and the awaited recalculation from the route-guide state (RouteGuideModel), and whether a go-straight guide with a direction shows before guidance begins (no, unless set).
package com.baidu.navisdk.ui.routeguide.model;

import android.text.TextUtils;

public final class RGGuideTextModel {
    /** The SDK's debug switch that lengthens panel texts to check their wrapping: off. */
    public static final boolean DEBUG_TEST_TEXT = false;

    private static final String[] TURN_TEXTS = {"", "直行", "右前方", "右转", "右后方", "掉头", "左后方", "左转", "左前方"};

    private static final RGGuideTextModel INSTANCE = new RGGuideTextModel();

    private volatile boolean goStraightHasDirection;

    public static RGGuideTextModel getInstance() {
        return INSTANCE;
    }

    public boolean isGoStraightHasDirection() {
        return goStraightHasDirection;
    }

    public void setGoStraightHasDirection(boolean goStraightHasDirection) {
        this.goStraightHasDirection = goStraightHasDirection;
    }

    public boolean isWaitRecalcRoute() {
        return RouteGuideModel.getInstance().getWaitingRecalcRoute();
    }

    public String getFuzzyTV() {
        return RouteGuideModel.getInstance().getFuzzyTV();
    }

    /** The wording of an engine turn type (1 直行 ... 8 左前方); "" for another type. */
    public String getTurnText(int turnType) {
        return turnType > 0 && turnType < TURN_TEXTS.length ? TURN_TEXTS[turnType] : "";
    }

    /** The part shown after the distance: "后"; null for no text. */
    public String getFrontText(String guideText) {
        return TextUtils.isEmpty(guideText) ? null : "后";
    }

    /** The action part of a guide text: the text itself; null for no text. */
    public String getBackText(String guideText) {
        return TextUtils.isEmpty(guideText) ? null : guideText;
    }

    /** A road name as the panel shows it (RouteGuideModel.formatRoadName). */
    public String getDisplayRoadName(String roadName) {
        return RouteGuideModel.getInstance().formatRoadName(roadName);
    }
}
