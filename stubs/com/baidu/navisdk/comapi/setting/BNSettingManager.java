// Stand-in for the navigation SDK's persistent settings: values kept in memory for the process (none stored at start, so each read gives the caller's default until something is put); the via-point bound (4) and the end node as set; the truck restriction reminder shows unless its setting is put off.
package com.baidu.navisdk.comapi.setting;

import java.util.HashMap;
import java.util.Map;

public final class BNSettingManager {
    private static final Map<String, Object> VALUES = new HashMap<>();
    private static final String BLUETOOTH_DIALOG_SHOW_TIME = "bluetooth_dialog_show_time";

    private BNSettingManager() {
    }

    private static synchronized Object get(String key) {
        return VALUES.get(key);
    }

    private static synchronized void put(String key, Object value) {
        VALUES.put(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    /** When the Bluetooth tip was last shown, in seconds since the epoch. */
    public static long getBluetoothDialogShowTime(long defaultValue) {
        Object value = get(BLUETOOTH_DIALOG_SHOW_TIME);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public static void putBluetoothDialogShowTime(long timeS) {
        put(BLUETOOTH_DIALOG_SHOW_TIME, timeS);
    }

    /** When the highway entry was last announced, in ms since the epoch (0: never). */
    public static long getHighwayPlayTtsTime() {
        Object value = get("highway_play_tts_time");
        return value instanceof Long ? (Long) value : 0L;
    }

    public static void putHighwayPlayTtsTime(long timeMs) {
        put("highway_play_tts_time", timeMs);
    }

    /** The route preference mode the user set for guidance (0: none set). */
    public static int getNavPreferMode() {
        return 0;
    }

    /** Whether the guidance page's setting button shows: the stored setting, shown by default. */
    public static boolean isSettingButtonVisible() {
        return getBoolean("setting_button_visible", true);
    }

    private static com.baidu.navisdk.model.datastruct.RoutePlanNode endNode;

    /** The bound (exclusive) of via points a route may have: 4, so at most 3 vias. */
    public static int getViaPointCount() {
        return 4;
    }

    public static synchronized void setEndNode(com.baidu.navisdk.model.datastruct.RoutePlanNode node) {
        endNode = node;
    }

    public static synchronized com.baidu.navisdk.model.datastruct.RoutePlanNode getEndNode() {
        return endNode;
    }

    /** The J-mode (simplified guidance) style; 0 until put. */
    public static int getJStyle() {
        Object value = get("j_style");
        return value instanceof Integer ? (Integer) value : 0;
    }

    /** How the J-mode addresses the driver; "0" until put. */
    public static String getJCall() {
        Object value = get("j_call");
        return value instanceof String ? (String) value : "0";
    }

    /** Whether the truck's restriction reminder shows: the stored setting, shown by default. */
    public static boolean isAvoidanceReminderVisible() {
        return getBoolean("avoidance_reminder_visible", true);
    }

    /** Whether the person may quit the guidance from the page (on unless set off). */
    public static boolean isQuitNaviEnable() {
        return getBoolean("quit_navi_enable", true);
    }
}
