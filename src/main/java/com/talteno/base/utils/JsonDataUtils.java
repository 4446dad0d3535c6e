/*
 * Reads typed values out of JSON trees without throwing, for both Gson trees (JsonArray,
 * JsonObject) and platform org.json trees (JSONArray, JSONObject). It also converts Gson trees and
 * plain List/Map structures into org.json. Each getter first returns the caller's default for a
 * null container, a null or absent key, or an index outside 0..size-1. It then tries the
 * conversion, and on any failure it logs and returns the default. The object and array getters for
 * both tree types also accept a value stored as JSON text, such as "[1,2]", and parse it into a
 * tree. The org.json scalar getters hand the raw value to JsonValueConverter, and the converters
 * recurse through nested objects and lists.
 */
package com.talteno.base.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson 和系统解析组件的 JSON 类型转换工具类
 */
public final class JsonDataUtils {

    private final static String TAG = "JsonDataUtils";

    private JsonDataUtils() {
    }

    /**
     * getAsLong also parses string primitives, so "42" gives 42; JsonNull, objects and non-numeric
     * text throw inside the try and produce defaultValue.
     */
    public static long getLongAt(JsonArray jsonArray, int index, long defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.size()) {
            return defaultValue;
        }
        try {
            return jsonArray.get(index).getAsLong();
        } catch (Exception e) {
            Log.e(TAG, "getLong: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * A key present with JSON null still passes has(), and then falls back to defaultValue when
     * getAsLong throws.
     */
    public static long getLongByKey(JsonObject jsonObject, String key, long defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            return jsonObject.get(key).getAsLong();
        } catch (Exception e) {
            Log.e(TAG, "getLong: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * Tries a direct cast first; if the element is not an array, for example a string, the
     * ClassCastException is logged and the element is re-read as text and parsed. The string
     * "[1,2]" parses to a two-element array, while text that parses to an object fails the cast
     * and returns defaultValue.
     */
    public static JsonArray getJsonArrayAt(JsonArray jsonArray, int index, JsonArray defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.size()) {
            return defaultValue;
        }
        try {
            return (JsonArray) jsonArray.get(index);
        } catch (Exception e) {
            Log.e(TAG, "getJsonArray: " + e.getMessage(), e);
        }
        try {
            // getStringAt returns null for JsonNull and for object elements, and the isEmpty check
            // below turns that null into defaultValue.
            String json = getStringAt(jsonArray, index, null);
            if (!TextUtils.isEmpty(json)) {
                return (JsonArray) JsonParser.parseString(json);
            }
        } catch (Exception e) {
            Log.e(TAG, "getJsonArray: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * getAsJsonArray casts the member, so a member holding a string or JSON null throws
     * ClassCastException and the string fallback below is tried.
     */
    public static JsonArray getJsonArrayByKey(JsonObject jsonObject, String key, JsonArray defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            return jsonObject.getAsJsonArray(key);
        } catch (Exception e) {
            Log.e(TAG, "getJsonArray: " + e.getMessage(), e);
        }
        try {
            String json = getStringByKey(jsonObject, key, null);
            if (!TextUtils.isEmpty(json)) {
                return (JsonArray) JsonParser.parseString(json);
            }
        } catch (Exception e) {
            Log.e(TAG, "getJsonArray: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * Mirrors getJsonArrayAt for objects: a string element such as "{"a":1}" is parsed into a
     * JsonObject, while text that parses to an array fails the cast and gives defaultValue.
     */
    public static JsonObject getJsonObjectAt(JsonArray jsonArray, int index, JsonObject defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.size()) {
            return defaultValue;
        }
        try {
            return (JsonObject) jsonArray.get(index);
        } catch (Exception e) {
            Log.e(TAG, "getJsonObject: " + e.getMessage(), e);
        }
        try {
            String json = getStringAt(jsonArray, index, null);
            if (!TextUtils.isEmpty(json)) {
                return (JsonObject) JsonParser.parseString(json);
            }
        } catch (Exception e) {
            Log.e(TAG, "getJsonObject: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * Same two-step lookup as getJsonArrayByKey, casting to JsonObject instead.
     */
    public static JsonObject getJsonObjectByKey(JsonObject jsonObject, String key, JsonObject defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            return jsonObject.getAsJsonObject(key);
        } catch (Exception e) {
            Log.e(TAG, "getJsonObject: " + e.getMessage(), e);
        }
        try {
            String json = getStringByKey(jsonObject, key, null);
            if (!TextUtils.isEmpty(json)) {
                return (JsonObject) JsonParser.parseString(json);
            }
        } catch (Exception e) {
            Log.e(TAG, "getJsonObject: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * Primitives come back as their text, so the number 3 gives "3" and true gives "true". JSON
     * null is mapped to defaultValue instead of throwing, and an object makes getAsString throw,
     * which also gives defaultValue.
     */
    public static String getStringAt(JsonArray jsonArray, int index, String defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.size()) {
            return defaultValue;
        }
        try {
            JsonElement jsonElement = jsonArray.get(index);
            if (jsonElement != null && !(jsonElement instanceof JsonNull)) {
                return jsonElement.getAsString();
            }
        } catch (Exception e) {
            Log.e(TAG, "getString: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    public static String getStringByKey(JsonObject jsonObject, String key, String defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            JsonElement jsonElement = jsonObject.get(key);
            if (jsonElement != null && !(jsonElement instanceof JsonNull)) {
                return jsonElement.getAsString();
            }
        } catch (Exception e) {
            Log.e(TAG, "getString: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * Gson reads a non-boolean primitive by applying Boolean.parseBoolean to its text. So the
     * string "TRUE" gives true, but the number 1 or the string "yes" gives false rather than
     * defaultValue. JSON null and objects throw and fall back to the default.
     */
    public static boolean getBooleanAt(JsonArray jsonArray, int index, boolean defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.size()) {
            return defaultValue;
        }
        try {
            JsonElement jsonElement = jsonArray.get(index);
            return jsonElement.getAsBoolean();
        } catch (Exception e) {
            Log.e(TAG, "getBoolean: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * Same rules as getBooleanAt, applied to a named member.
     */
    public static boolean getBooleanByKey(JsonObject jsonObject, String key, boolean defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            JsonElement jsonElement = jsonObject.get(key);
            return jsonElement.getAsBoolean();
        } catch (Exception e) {
            Log.e(TAG, "getBoolean: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * String primitives are parsed, so "1.5" gives 1.5; text that is not a number throws
     * NumberFormatException and yields defaultValue.
     */
    public static double getDoubleAt(JsonArray jsonArray, int index, double defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.size()) {
            return defaultValue;
        }
        try {
            JsonElement jsonElement = jsonArray.get(index);
            return jsonElement.getAsDouble();
        } catch (Exception e) {
            Log.e(TAG, "getDouble: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    public static double getDoubleByKey(JsonObject jsonObject, String key, double defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            JsonElement jsonElement = jsonObject.get(key);
            return jsonElement.getAsDouble();
        } catch (Exception e) {
            Log.e(TAG, "getDouble: " + e.getMessage(), e);
        }
        return defaultValue;
    }


    /**
     * Same parsing as getDoubleAt, with the result at float precision.
     */
    public static float getFloatAt(JsonArray jsonArray, int index, float defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.size()) {
            return defaultValue;
        }
        try {
            JsonElement jsonElement = jsonArray.get(index);
            return jsonElement.getAsFloat();
        } catch (Exception e) {
            Log.e(TAG, "getFloat: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    public static float getFloatByKey(JsonObject jsonObject, String key, float defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            JsonElement jsonElement = jsonObject.get(key);
            return jsonElement.getAsFloat();
        } catch (Exception e) {
            Log.e(TAG, "getFloat: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * A string primitive goes through integer parsing, so "12" gives 12, while "12.5" throws and
     * yields defaultValue.
     */
    public static int getIntAt(JsonArray jsonArray, int index, int defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.size()) {
            return defaultValue;
        }
        try {
            JsonElement jsonElement = jsonArray.get(index);
            return jsonElement.getAsInt();
        } catch (Exception e) {
            Log.e(TAG, "getInt: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    public static int getIntByKey(JsonObject jsonObject, String key, int defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            JsonElement jsonElement = jsonObject.get(key);
            return jsonElement.getAsInt();
        } catch (Exception e) {
            Log.e(TAG, "getInt: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * get() throws JSONException when the slot holds a Java null, which is logged and yields
     * defaultValue. Every other value, JSONObject.NULL included, is passed with the default to
     * JsonValueConverter.toLong, which decides the coercion.
     */
    public static long getLongAt(JSONArray jsonArray, int index, long defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.length()) {
            return defaultValue;
        }
        try {
            Object value = jsonArray.get(index);
            return JsonValueConverter.toLong(value, defaultValue);
        } catch (JSONException e) {
            Log.e(TAG, "getLong: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * JSONObject.get returns the JSONObject.NULL sentinel for an explicit JSON null, so that value
     * reaches JsonValueConverter instead of the catch block.
     */
    public static long getLongByKey(JSONObject jsonObject, String key, long defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            Object value = jsonObject.get(key);
            return JsonValueConverter.toLong(value, defaultValue);
        } catch (JSONException e) {
            Log.e(TAG, "getLong: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * Returns the stored JSONArray instance itself, so any change the caller makes also shows in
     * the parent. A string value is parsed as JSON text, and malformed text throws JSONException
     * and gives defaultValue. Numbers, booleans, objects and JSONObject.NULL match neither branch
     * and also give defaultValue.
     */
    public static JSONArray getJsonArrayAt(JSONArray jsonArray, int index, JSONArray defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.length()) {
            return defaultValue;
        }
        try {
            Object value = jsonArray.get(index);
            if (value instanceof JSONArray) {
                return (JSONArray) value;
            } else if (value instanceof String) {
                return new JSONArray((String) value);
            }
        } catch (JSONException e) {
            Log.e(TAG, "getJSONArray: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * Keyed form of the same rules; a value stored as text is parsed into a new array on every
     * call, so edits to that array do not reach the parent.
     */
    public static JSONArray getJsonArrayByKey(JSONObject jsonObject, String key, JSONArray defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            Object value = jsonObject.get(key);
            if (value instanceof JSONArray) {
                return (JSONArray) value;
            } else if (value instanceof String) {
                return new JSONArray((String) value);
            }
        } catch (JSONException e) {
            Log.e(TAG, "getJSONArray: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * Same as getJsonArrayAt for objects: a JSONObject element is returned as the shared instance,
     * text like "{"a":1}" is parsed, and anything else returns defaultValue.
     */
    public static JSONObject getJsonObjectAt(JSONArray jsonArray, int index, JSONObject defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.length()) {
            return defaultValue;
        }
        try {
            Object value = jsonArray.get(index);
            if (value instanceof JSONObject) {
                return (JSONObject) value;
            } else if (value instanceof String) {
                return new JSONObject((String) value);
            }
        } catch (JSONException e) {
            Log.e(TAG, "getJSONObject: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    public static JSONObject getJsonObjectByKey(JSONObject jsonObject, String key, JSONObject defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            Object value = jsonObject.get(key);
            if (value instanceof JSONObject) {
                return (JSONObject) value;
            } else if (value instanceof String) {
                return new JSONObject((String) value);
            }
        } catch (JSONException e) {
            Log.e(TAG, "getJSONObject: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * JSONObject.NULL is checked before the generic toString branch, so a JSON null gives
     * defaultValue instead of the text "null". Numbers, booleans and nested containers are turned
     * into text: 5 gives "5", and a nested object gives its JSON text.
     */
    public static String getStringAt(JSONArray jsonArray, int index, String defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.length()) {
            return defaultValue;
        }
        try {
            Object value = jsonArray.get(index);
            if (value instanceof String) {
                return (String) value;
            } else if (value == JSONObject.NULL) {
                return defaultValue;
            } else if (value != null) {
                return value.toString();
            }
        } catch (JSONException e) {
            Log.e(TAG, "getString: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * Same as getStringAt, applied to a named member.
     */
    public static String getStringByKey(JSONObject jsonObject, String key, String defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            Object value = jsonObject.get(key);
            if (value instanceof String) {
                return (String) value;
            } else if (value == JSONObject.NULL) {
                return defaultValue;
            } else if (value != null) {
                return value.toString();
            }
        } catch (JSONException e) {
            Log.e(TAG, "getString: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * How values such as the string "true" or a number are treated is decided by
     * JsonValueConverter.toBoolean; this method only guards the lookup.
     */
    public static boolean getBooleanAt(JSONArray jsonArray, int index, boolean defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.length()) {
            return defaultValue;
        }
        try {
            Object value = jsonArray.get(index);
            return JsonValueConverter.toBoolean(value, defaultValue);
        } catch (JSONException e) {
            Log.e(TAG, "getBoolean: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    public static boolean getBooleanByKey(JSONObject jsonObject, String key, boolean defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            Object value = jsonObject.get(key);
            return JsonValueConverter.toBoolean(value, defaultValue);
        } catch (JSONException e) {
            Log.e(TAG, "getBoolean: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * The double, float and int readers from here on follow one pattern: each passes the raw value
     * to the matching JsonValueConverter method along with defaultValue.
     */
    public static double getDoubleAt(JSONArray jsonArray, int index, double defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.length()) {
            return defaultValue;
        }
        try {
            Object value = jsonArray.get(index);
            return JsonValueConverter.toDouble(value, defaultValue);
        } catch (JSONException e) {
            Log.e(TAG, "getDouble: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    public static double getDoubleByKey(JSONObject jsonObject, String key, double defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            Object value = jsonObject.get(key);
            return JsonValueConverter.toDouble(value, defaultValue);
        } catch (JSONException e) {
            Log.e(TAG, "getDouble: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    public static float getFloatAt(JSONArray jsonArray, int index, float defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.length()) {
            return defaultValue;
        }
        try {
            Object value = jsonArray.get(index);
            return JsonValueConverter.toFloat(value, defaultValue);
        } catch (JSONException e) {
            Log.e(TAG, "getFloat: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    public static float getFloatByKey(JSONObject jsonObject, String key, float defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            Object value = jsonObject.get(key);
            return JsonValueConverter.toFloat(value, defaultValue);
        } catch (JSONException e) {
            Log.e(TAG, "getFloat: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    public static int getIntAt(JSONArray jsonArray, int index, int defaultValue) {
        if (jsonArray == null || index < 0 || index >= jsonArray.length()) {
            return defaultValue;
        }
        try {
            Object value = jsonArray.get(index);
            return JsonValueConverter.toInt(value, defaultValue);
        } catch (JSONException e) {
            Log.e(TAG, "getInt: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    public static int getIntByKey(JSONObject jsonObject, String key, int defaultValue) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        try {
            Object value = jsonObject.get(key);
            return JsonValueConverter.toInt(value, defaultValue);
        } catch (JSONException e) {
            Log.e(TAG, "getInt: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * Null or empty input returns defaultValue without logging; only malformed text reaches the
     * log.
     */
    public static JSONArray parseJsonArray(String json, JSONArray defaultValue) {
        if (TextUtils.isEmpty(json)) {
            return defaultValue;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            Log.e(TAG, "getJSONArray: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * Text that is valid JSON but not an object, such as "[1]", throws JSONException here and
     * gives defaultValue.
     */
    public static JSONObject parseJsonObject(String json, JSONObject defaultValue) {
        if (TextUtils.isEmpty(json)) {
            return defaultValue;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "getJSONObject: " + e.getMessage(), e);
        }
        return defaultValue;
    }

    /**
     * Gson 数组转 JSONArray
     * 不支持的数据类型以 null 占位
     */
    public static JSONArray convertGsonArray(JsonArray jsonArray) {
        // A null input gives null rather than an empty array, and convertGsonObject checks for
        // that null before storing a child.
        if (jsonArray == null) {
            return null;
        }
        JSONArray result = new JSONArray();
        int size = jsonArray.size();
        for (int i = 0; i < size; i++) {
            try {
                JsonElement jsonElement = jsonArray.get(i);
                // Booleans, numbers and strings are copied as Java values, and the number is kept
                // as the Number object Gson holds rather than converted to a double.
                if (jsonElement instanceof JsonPrimitive) {
                    JsonPrimitive jsonPrimitive = (JsonPrimitive) jsonElement;
                    if (jsonPrimitive.isBoolean()) {
                        result.put(jsonPrimitive.getAsBoolean());
                    } else if (jsonPrimitive.isNumber()) {
                        result.put(jsonPrimitive.getAsNumber());
                    } else if (jsonPrimitive.isString()) {
                        result.put(jsonPrimitive.getAsString());
                    } else {
                        Log.w(TAG, "convertFromGson: unsupported type " + jsonPrimitive);
                        // A null is appended instead of skipping the element, so output indexes
                        // line up with input indexes.
                        result.put(null);
                    }
                } else if (jsonElement instanceof JsonObject) {
                    result.put(convertGsonObject((JsonObject) jsonElement));
                } else if (jsonElement instanceof JsonArray) {
                    result.put(convertGsonArray((JsonArray) jsonElement));
                } else {
                    // JsonNull elements land here and also become a null placeholder.
                    Log.w(TAG, "convertFromGson: unsupported type " + jsonElement);
                    result.put(null);
                }
            } catch (Exception e) {
                // An exception drops only this element, so every later element moves down one
                // index.
                Log.e(TAG, "convertFromGson: " + e.getMessage(), e);
            }
        }
        return result;
    }

    /**
     * Gson 对象转 JSONObject
     * 过滤掉不支持的数据类型
     */
    public static JSONObject convertGsonObject(JsonObject jsonObject) {
        // Null input gives null, which the nested-object branch checks before storing.
        if (jsonObject == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        Set<String> set = jsonObject.keySet();
        if (set != null && !set.isEmpty()) {
            for (String key : set) {
                try {
                    // Empty keys are dropped, as are JsonNull members below, so {"a":null,"b":1}
                    // converts to {"b":1}.
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    JsonElement jsonElement = jsonObject.get(key);
                    if (jsonElement instanceof JsonNull) {
                        continue;
                    }
                    if (jsonElement instanceof JsonPrimitive) {
                        JsonPrimitive jsonPrimitive = (JsonPrimitive) jsonElement;
                        if (jsonPrimitive.isBoolean()) {
                            result.put(key, jsonPrimitive.getAsBoolean());
                        } else if (jsonPrimitive.isNumber()) {
                            result.put(key, jsonPrimitive.getAsNumber());
                        } else if (jsonPrimitive.isString()) {
                            result.put(key, jsonPrimitive.getAsString());
                        } else {
                            Log.w(TAG, "convertFromGson: unsupported type " + jsonPrimitive);
                        }
                    } else if (jsonElement instanceof JsonObject) {
                        // Nested objects and arrays are converted recursively, so the whole
                        // subtree ends up as org.json types.
                        JSONObject jsonObject1 = convertGsonObject((JsonObject) jsonElement);
                        if (jsonObject1 != null) {
                            result.put(key, jsonObject1);
                        }
                    } else if (jsonElement instanceof JsonArray) {
                        JSONArray jsonArray = convertGsonArray((JsonArray) jsonElement);
                        if (jsonArray != null) {
                            result.put(key, jsonArray);
                        }
                    } else {
                        Log.w(TAG, "convertFromGson: unsupported type " + jsonElement);
                    }
                } catch (Exception e) {
                    // A failing put drops only this key; the remaining keys are still converted.
                    Log.e(TAG, "convertFromGson: " + e.getMessage(), e);
                }
            }
        }
        return result;
    }

    /**
     * List<Object> 类型转 JSONArray
     * 过滤掉不支持的数据类型
     */
    public static JSONArray convertList(List list) {
        // Null input gives null, matching convertMap, so a caller can tell absent input from an
        // empty list.
        if (list == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            try {
                Object value = list.get(i);
                // Unlike convertGsonArray, unsupported items are skipped with a warning instead of
                // being replaced by null. So [1, "a", new Object()] becomes [1,"a"] and later
                // indexes shift. A null item is still appended as a null entry.
                if (value == null
                        || value instanceof Number
                        || value instanceof String
                        || value instanceof Boolean) {
                    jsonArray.put(value);
                } else if (value instanceof Map) {
                    jsonArray.put(convertMap((Map) value));
                } else if (value instanceof List) {
                    jsonArray.put(convertList((List) value));
                } else {
                    Log.w(TAG, "convertFromList: unsupported type " + value.getClass());
                }
            } catch (Exception e) {
                Log.w(TAG, "convertFromList: " + e.getMessage(), e);
            }
        }
        return jsonArray;
    }

    /**
     * 将 Map<String, Object> 转为 JSONObject
     * 过滤掉不支持的数据类型
     */
    public static JSONObject convertMap(Map map) {
        // Null input gives null, which the nested-map branch checks before storing.
        if (map == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        Set keySet = map.keySet();
        if (keySet != null && !keySet.isEmpty()) {
            for (Object item : keySet) {
                // Only String keys are used; a key such as the Integer 1 is skipped, not turned
                // into "1".
                if (!(item instanceof String)) {
                    continue;
                }
                Object value = map.get(item);
                // Null values are dropped, so a key mapped to null is absent from the result
                // rather than stored as a JSON null.
                if (value == null) {
                    continue;
                }
                try {
                    if (value instanceof Number
                            || value instanceof String
                            || value instanceof Boolean) {
                        // JSONObject.put can reject a value, such as a non-finite double, with a
                        // JSONException; the catch below then drops only this key.
                        jsonObject.put((String) item, value);
                    } else if (value instanceof Map) {
                        JSONObject jsonObject1 = convertMap((Map) value);
                        if (jsonObject1 != null) {
                            jsonObject.put((String) item, jsonObject1);
                        }
                    } else if (value instanceof List) {
                        JSONArray jsonArray = convertList((List) value);
                        if (jsonArray != null) {
                            jsonObject.put((String) item, jsonArray);
                        }
                    } else {
                        Log.w(TAG, "convertFromMap: unsupported type " + value.getClass());
                    }
                } catch (Exception e) {
                    Log.w(TAG, "convertFromMap: " + e.getMessage(), e);
                }
            }
        }
        return jsonObject;
    }
}
