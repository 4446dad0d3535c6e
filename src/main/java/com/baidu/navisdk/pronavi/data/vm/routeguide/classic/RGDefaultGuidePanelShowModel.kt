/*
 * Holds, behind plain getters and setters, every value the classic guide panel draws for one guide
 * update, from the turn icon and road texts to the distance and state texts. reset restores the
 * defaults field by field: all zero, null or false except visible, which goes back to true.
 * RGMultiGuidePanelShowModel keeps a reference to this object rather than a copy, so refilling it
 * changes what that wrapper shows.
 */
package com.baidu.navisdk.pronavi.data.vm.routeguide.classic

import com.baidu.navisdk.pronavi.data.guide.RGTurnIconInfo

/**
 * What the classic (default-layout) guide panel shows: one instance is reset and refilled for every
 * guide update.
 */
class RGDefaultGuidePanelShowModel {
    /**
     * The turn icon's full info, kept apart from the plain resource id in turnIcon; reset clears
     * both.
     */
    private var turnIconInfo: RGTurnIconInfo? = null
    private var turnIcon = 0
    private var guideState = 0
    private var panelType = 0
    private var stateText: String? = null
    private var loadingText: String? = null
    /**
     * A two-part tip, set only as a pair of non-null strings; null means no tip, as after reset.
     */
    private var tipText: Pair<String, String>? = null
    private var yawing = false
    /**
     * The one flag that defaults to true, so a reset panel shows unless an update hides it.
     */
    private var visible = true
    private var roadName: String? = null
    private var frontText: String? = null
    private var backText: String? = null
    private var exitName: String? = null
    private var icCode: String? = null
    private var highwayName: String? = null
    private var sameDirection = false
    private var actionText: String? = null
    private var directionText: String? = null
    private var directionPrefix: String? = null
    private var direction: String? = null
    private var alongRoad = false
    private var distanceValue: String? = null
    private var distanceUnit: String? = null
    private var sceneType = 0
    private var remainDistance = 0

    /**
     * Must give every field the same default as its declaration, or a value from the last update
     * leaks into the next one when a new field is added above but not here.
     */
    fun reset() {
        turnIconInfo = null
        turnIcon = 0
        guideState = 0
        panelType = 0
        stateText = null
        loadingText = null
        tipText = null
        yawing = false
        visible = true
        roadName = null
        frontText = null
        backText = null
        exitName = null
        icCode = null
        highwayName = null
        sameDirection = false
        actionText = null
        directionText = null
        directionPrefix = null
        direction = null
        alongRoad = false
        distanceValue = null
        distanceUnit = null
        sceneType = 0
        remainDistance = 0
    }

    fun setTurnIconInfo(info: RGTurnIconInfo?) { turnIconInfo = info }
    fun getTurnIconInfo() = turnIconInfo
    fun setTurnIcon(icon: Int) { turnIcon = icon }
    fun getTurnIcon() = turnIcon
    /**
     * Writes the same field as setTurnIcon, so whichever of the two is called last wins; there is
     * no separate getter for it.
     */
    fun setTurnIconId(icon: Int) { turnIcon = icon }
    fun setGuideState(state: Int) { guideState = state }
    fun getGuideState() = guideState
    fun setPanelType(type: Int) { panelType = type }
    fun getPanelType() = panelType
    fun setStateText(text: String?) { stateText = text }
    fun getStateText() = stateText
    fun setLoadingText(text: String?) { loadingText = text }
    fun getLoadingText() = loadingText
    /**
     * Stored as a Kotlin Pair, so getTipText gives first and second in the order they are passed
     * here.
     */
    fun setTipText(first: String, second: String) { tipText = first to second }
    fun getTipText() = tipText
    fun setYawing(isYawing: Boolean) { yawing = isYawing }
    fun isYawing() = yawing
    fun setVisible(isVisible: Boolean) { visible = isVisible }
    fun isVisible() = visible
    fun setRoadName(name: String?) { roadName = name }
    fun getRoadName() = roadName
    fun setFrontText(text: String?) { frontText = text }
    fun getFrontText() = frontText
    fun setBackText(text: String?) { backText = text }
    fun getBackText() = backText

    /** Null is kept as the empty name. */
    fun setExitName(name: String?) { exitName = name }
    /**
     * Maps a stored null to the empty string, so callers never see null and cannot tell a
     * never-set name from an empty one.
     */
    fun getExitName(): String = exitName ?: ""
    fun setIcCode(code: String?) { icCode = code }
    fun getIcCode() = icCode
    fun setHighwayName(name: String?) { highwayName = name }
    fun getHighwayName() = highwayName
    fun setSameDirection(same: Boolean) { sameDirection = same }
    fun isSameDirection() = sameDirection
    fun setActionText(text: String?) { actionText = text }
    fun getActionText() = actionText
    fun setDirectionText(text: String?) { directionText = text }
    fun getDirectionText() = directionText
    fun setDirectionPrefix(text: String?) { directionPrefix = text }
    fun getDirectionPrefix() = directionPrefix
    fun setDirection(text: String?) { direction = text }
    fun getDirection() = direction
    fun setAlongRoad(along: Boolean) { alongRoad = along }
    fun isAlongRoad() = alongRoad
    fun setDistanceValue(value: String?) { distanceValue = value }
    fun getDistanceValue() = distanceValue
    fun setDistanceUnit(unit: String?) { distanceUnit = unit }
    fun getDistanceUnit() = distanceUnit
    fun setSceneType(type: Int) { sceneType = type }
    fun getSceneType() = sceneType
    fun setRemainDistance(distance: Int) { remainDistance = distance }
    fun getRemainDistance() = remainDistance

    /**
     * Lists only part of the fields, for logs; the distance joins value and unit with nothing
     * between, e.g. 1.2 and km give distance=1.2km, and two nulls give nullnull.
     */
    override fun toString(): String {
        return "RGDefaultGuidePanelShowModel(guideState=$guideState, panelType=$panelType, turnIcon=$turnIcon, " +
            "roadName=$roadName, frontText=$frontText, backText=$backText, distance=$distanceValue$distanceUnit, " +
            "stateText=$stateText, loadingText=$loadingText, yawing=$yawing, visible=$visible)"
    }
}
