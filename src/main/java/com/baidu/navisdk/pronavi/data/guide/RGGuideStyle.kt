package com.baidu.navisdk.pronavi.data.guide

/**
 * The styles the guide panel can be in, in the order the panel prefers them when several are set
 * (see RGGuidePanelData.getGuideStyle): hidden first, NORMAL when none is set.
 */
enum class RGGuideStyle {
    HIDE_GUIDE,
    VDR_FUZZY,
    FUZZY,
    VDR_LOW_PRECISION,
    EXIT_MAIN_ROAD,
    HIGHWAY,
    NORMAL
}
