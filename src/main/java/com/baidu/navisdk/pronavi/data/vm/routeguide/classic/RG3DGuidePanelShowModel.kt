package com.baidu.navisdk.pronavi.data.vm.routeguide.classic

/**
 * What the 3D guide panel shows: one instance is reset and refilled for every guide update. The
 * secondary line reads leadText, secondaryText, directionText (prefix, middle, suffix), e.g. 往 xx 方向.
 */
class RG3DGuidePanelShowModel {
    /** 0 guidance, 1 leaving the main road, 2 a hint (preparing, yawing, fuzzy). */
    var panelType = 0
    var hintText: String? = null
    var isYawingVisible = false
    var progress = 0f
    var isVisible = true
    var iconRes = 0
    var secondaryText: String? = null
    var leadText: String? = null
    var directionText: String? = null
    var turnPrefix: String? = null
    var turnSuffix: String? = null
    var roadName: String? = null
    var highwayCode: String? = null
    var isShowDirection = false
    var isEndRoad = false
    var guideType = 0
    var brief: String? = null

    val prefix: String get() = leadText ?: ""
    val middle: String get() = secondaryText ?: ""
    val suffix: String get() = directionText ?: ""

    fun reset() {
        panelType = 0
        hintText = null
        isYawingVisible = false
        isVisible = true
        iconRes = 0
        secondaryText = null
        leadText = null
        directionText = null
        turnPrefix = null
        turnSuffix = null
        roadName = null
        highwayCode = null
        isShowDirection = false
        isEndRoad = false
        guideType = 0
        brief = null
    }

    override fun toString(): String {
        return "RG3DGuidePanelShowModel(panelType=$panelType, iconRes=$iconRes, turn=$turnPrefix$turnSuffix, " +
            "lead=$leadText, secondary=$secondaryText, direction=$directionText, hint=$hintText, " +
            "progress=$progress, visible=$isVisible)"
    }
}
