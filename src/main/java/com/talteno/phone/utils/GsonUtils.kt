/*
 * Holds two shared Gson instances, one compact and one pretty-printed, that write null fields and
 * leave HTML characters unescaped. toJsonDefault instead builds a fresh Gson per call with Gson's
 * defaults plus complex map key serialization.
 */
package com.talteno.phone.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GsonUtils {
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().serializeNulls().create()

    private val prettyGson: Gson = GsonBuilder().disableHtmlEscaping()
        .setPrettyPrinting().serializeNulls()
        .create()

    /**
     * The anonymous TypeToken captures the full reified type, so targets like List<Foo> keep their
     * element type; it calls public getGson because a public inline function cannot reach the
     * private field.
     */
    inline fun <reified T> fromJson(json: String): T {
        return getGson().fromJson<T>(json, object : TypeToken<T>() {}.type)
    }

    fun <T> fromJson(json: String, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

    fun getGson(): Gson {
        return gson
    }

    fun toJson4(src: Any): String {
        return gson.toJson(src)
    }

    fun toJson3(
        src: Any, typeOfSrc: Type
    ): String {
        return gson.toJson(src, typeOfSrc)
    }

    fun toJsonDefault(src: Any): String {
        return GsonBuilder().enableComplexMapKeySerialization().create().toJson(src)
    }

    fun toJsonPretty(src: Any): String {
        return prettyGson.toJson(src)
    }
}
