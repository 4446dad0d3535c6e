/*
 * Feeds JSON sections to the route-tab, result-bottom and widget-zoom parsers and checks how their
 * index references resolve. Entries in tag_types and btn_types point into their sibling lists by
 * position. An index outside a list leaves that reference null instead of failing the parse.
 * CloudRouteTabModel and CloudResultBottomModel are used as objects, so parseJson stores state
 * that the later getters and the reflected field read.
 */
package com.baidu.navisdk.module.cloudconfig

import com.baidu.navisdk.model.datastruct.WidgetZoomFactor
import com.baidu.navisdk.module.cloudconfig.config.WidgetZoomFactorConfig
import com.baidu.navisdk.yellowtipdata.model.CloudResultBottomModel
import com.baidu.navisdk.yellowtipdata.model.CloudRouteTabModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cloud config's route-tab, result-bottom and widget-zoom sections parsed as the SDK's cloud-config module hands them. */
@RunWith(RobolectricTestRunner::class)
class CloudConfigParsersTest {

    @Test
    fun routeTabTagsResolveTheirColourAndIconByIndex() {
        // yellow_tips is given as an empty object next to the route_tab_settings section under
        // test.
        CloudRouteTabModel.parseJson(JSONObject("""{"yellow_tips": {}, "route_tab_settings": {
            "tag_color": [{"select": "#111111", "un_select": "#222222"}, {"select": "#333333", "un_select": "#444444"}],
            "tag_icon": [{"select_url": "s0", "unselect_url": "u0", "play_count": 2}],
            "tag_types": [{"id": 7, "color": 1, "icon": 0, "tab": 12}, {"id": 8, "color": 5}]}}"""))

        // Tags are looked up by their position in tag_types, 0 and 1, not by their ids 7 and 8.
        val first = CloudRouteTabModel.getRouteTabTagById(0)!!
        assertEquals(7, first.id)
        assertEquals(12, first.tabType)
        // Color 1 picks the second tag_color entry, so the selected colour is #333333; icon 0
        // picks the only tag_icon entry.
        assertEquals("#333333", first.color!!.selectColor)
        assertEquals("s0", first.icon!!.selectUrl)
        // a colour index past the list leaves the colour out; a missing "tab" means all route kinds (15)
        val second = CloudRouteTabModel.getRouteTabTagById(1)!!
        assertNull(second.color)
        assertEquals(15, second.tabType)
        // Tab 12 is binary 1100, so flag 4 is set and flag 1 is not.
        assertTrue(CloudRouteTabModel.RouteFlagChecker.hasFlag(first.tabType, 4))
        assertFalse(CloudRouteTabModel.RouteFlagChecker.hasFlag(first.tabType, 1))
    }

    @Test
    fun resultBottomButtonsTakeTheirStyleSubscriptsAndAction() {
        CloudResultBottomModel.parseJson(JSONObject("""{"route_result_bottom_btn": {
            "btn_ui": [{"url": "i0", "dark_url": "d0", "play_count": 3}],
            "btn_subscript_control": [{"display_control": 1, "play_count": 2}],
            "btn_subscript_ui": [{"icon": "sub0", "play_text": "new"}, {"icon": "sub1", "play_text": "hot"}],
            "btn_click_actions": [{"key": 1, "value": "open://a"}, {"key": 2, "value": "open://b"}],
            "btn_types": [{"id": 2, "ui": 0, "subscript": [{"id": 1}, {"id": 9}], "text": "Share", "click_action": 1, "from_type": 1},
                          {"id": 1, "ui": 4, "text": "Save"}]}}"""))

        // the parsed buttons are kept private: nothing in the tree reads them yet
        @Suppress("UNCHECKED_CAST")
        val buttons = CloudResultBottomModel::class.java.getDeclaredField("resultBottomBtnList")
            .apply { isAccessible = true }.get(CloudResultBottomModel) as List<CloudResultBottomModel.ResultBottomBtn>
        val share = buttons[0]
        assertEquals("Share", share.text)
        assertEquals("i0", share.uiType!!.iconUrl)
        // Subscript ids index btn_subscript_ui by position as well: id 1 gives the second entry,
        // hot, and id 9 falls past the two entries and is dropped.
        assertEquals(listOf("hot"), share.subscripts!!.map { it.playText })
        assertEquals(1, share.subscriptControl!!.displayControl)
        assertEquals("open://b", share.clickAction!!.value)
        // a style index past the list leaves the button unstyled
        assertNull(buttons[1].uiType)
    }

    @Test
    fun widgetZoomFactorsByUiFrame() {
        val config = WidgetZoomFactorConfig()
        config.parseConfig(JSONObject("""{"rg_widget_zoom_factor": [
            {"name": "guide", "is_dimen_resolve_off": 1, "widgets": [{"widget_name": "speed", "port": 0.8, "land": -1}, {"widget_name": ""}]},
            {"name": "result", "widgets": []}]}"""))

        // a factor of zero or less falls back to 1; a widget without a name is left out
        assertEquals(hashMapOf("speed" to WidgetZoomFactor("speed", 0.8f, 1f)), config.getWidgetZoomFactors("guide"))
        assertTrue(config.isDimenResolveOff("guide"))
        assertFalse(config.isDimenResolveOff("result"))
        // A frame with an empty widget list gives null rather than an empty map, and a frame
        // without is_dimen_resolve_off reads false.
        assertNull(config.getWidgetZoomFactors("result"))
    }
}
