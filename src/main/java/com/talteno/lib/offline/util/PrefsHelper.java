package com.talteno.lib.offline.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Android SharedPreferences 的全局封装类
 * 提供简单易用的API接口来存取SharedPreferences数据
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "osr_prefs";
    private static SharedPreferences sharedPreferences;

    // 防止实例化
    private PrefsHelper() {
    }

    /**
     * 检查初始化状态
     */
    private static void checkInitialized() {
        if (sharedPreferences == null) {
            throw new IllegalStateException("PrefsHelper must be initialized first. Call PrefsHelper.init(context) in your Application class.");
        }
    }

    /**
     * 清空所有数据
     */
    public static void clear2() {
        checkInitialized();
        sharedPreferences.edit().clear().apply();
    }

    /**
     * 检查键是否存在
     *
     * @param key 要检查的键值
     * @return 如果存在返回true
     */
    public static boolean contains(String key) {
        checkInitialized();
        return sharedPreferences.contains(key);
    }

    /**
     * 获取布尔值
     *
     * @param key          键值
     * @param defaultValue 默认值
     * @return 获取到的布尔值或默认值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        checkInitialized();
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * 获取浮点数
     *
     * @param key          键值
     * @param defaultValue 默认值
     * @return 获取到的浮点数或默认值
     */
    public static float getFloat(String key, float defaultValue) {
        checkInitialized();
        return sharedPreferences.getFloat(key, defaultValue);
    }

    /**
     * 获取整数
     *
     * @param key          键值
     * @param defaultValue 默认值
     * @return 获取到的整数或默认值
     */
    public static int getInt(String key, int defaultValue) {
        checkInitialized();
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * 获取长整型数
     *
     * @param key          键值
     * @param defaultValue 默认值
     * @return 获取到的长整型数或默认值
     */
    public static long getLong(String key, long defaultValue) {
        checkInitialized();
        return sharedPreferences.getLong(key, defaultValue);
    }

    /**
     * 获取字符串
     *
     * @param key          键值
     * @param defaultValue 默认值
     * @return 获取到的字符串或默认值
     */
    public static String getString(String key, String defaultValue) {
        checkInitialized();
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * 获取字符串集合
     *
     * @param key          键值
     * @param defaultValue 默认值
     * @return 获取到的字符串集合或默认值
     */
    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        checkInitialized();
        return sharedPreferences.getStringSet(key, defaultValue);
    }

    /**
     * 初始化方法，应该在应用启动时调用，最好在Application的onCreate方法中
     *
     * @param context 应用上下文
     */
    public static void init(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * 使用自定义SharedPreferences名称初始化
     *
     * @param context   应用上下文
     * @param prefsName 自定义SharedPreferences名称
     */
    public static void initWithName(Context context, String prefsName) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }

    /**
     * 存储布尔值
     *
     * @param key   键值
     * @param value 要存储的布尔值
     */
    public static void putBoolean2(String key, boolean value) {
        checkInitialized();
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 存储浮点数
     *
     * @param key   键值
     * @param value 要存储的浮点数
     */
    public static void putFloat2(String key, float value) {
        checkInitialized();
        sharedPreferences.edit().putFloat(key, value).apply();
    }

    /**
     * 存储整数
     *
     * @param key   键值
     * @param value 要存储的整数
     */
    public static void putInt2(String key, int value) {
        checkInitialized();
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * 存储长整型数
     *
     * @param key   键值
     * @param value 要存储的长整型数
     */
    public static void putLong2(String key, long value) {
        checkInitialized();
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * 存储字符串
     *
     * @param key   键值
     * @param value 要存储的字符串
     */
    public static void putString2(String key, String value) {
        checkInitialized();
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * 存储字符串集合
     *
     * @param key   键值
     * @param value 要存储的字符串集合
     */
    public static void putStringSet2(String key, Set<String> value) {
        checkInitialized();
        sharedPreferences.edit().putStringSet(key, value).apply();
    }

    /**
     * 移除指定键值的数据
     *
     * @param key 要移除的键值
     */
    public static void remove2(String key) {
        checkInitialized();
        sharedPreferences.edit().remove(key).apply();
    }
}
