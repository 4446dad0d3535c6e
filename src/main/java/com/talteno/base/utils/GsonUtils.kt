/*
 * Shares configured Gson instances for JSON parsing and writing, so callers do not build their
 * own.
 */
package com.talteno.base.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GsonUtils {
    /**
     * HTML characters such as < > & = are written unescaped, and null fields are written as
     * explicit nulls instead of being dropped.
     */
    private val gson = GsonBuilder().disableHtmlEscaping().serializeNulls().create()

    /**
     * Reified T keeps generic arguments such as List<Item> in the TypeToken; it goes through
     * getGson() because a public inline function cannot reach a private field.
     */
    inline fun <reified T> fromJsonInferred(json: String): T {
        val type = object : TypeToken<T>() {}.type
        return getGson().fromJson(json, type)
    }

    fun <T> fromJson(json: String, classOfT: Class<T>): T {
        return gson.fromJson(json, classOfT)
    }

    /**
     * Uses the same chain as gson, plus pretty printing.
     */
    private val altGson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().serializeNulls().create()

    fun getGson(): Gson = gson

    fun toJson2(src: Any): String {
        return gson.toJson(src)
    }

    fun toJsonWithType(src: Any, typeOfSrc: Type): String {
        return gson.toJson(src, typeOfSrc)
    }

    fun toJsonPlain(src: Any): String {
        // Builds a fresh Gson per call with default settings, so nulls are omitted and HTML is
        // escaped; map keys that are objects are written as key/value arrays.
        return GsonBuilder().enableComplexMapKeySerialization().create().toJson(src)
    }

    fun toJsonAlt(src: Any): String = altGson.toJson(src)
}
