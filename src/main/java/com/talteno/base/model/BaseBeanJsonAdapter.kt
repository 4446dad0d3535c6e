/*
 * Reads and writes BaseBean<T> as a JSON object with the keys data, code and msg. Each value goes
 * through a Moshi adapter built once from the single type argument. fromJson accepts the keys in
 * any order and skips unknown ones. It then builds the bean directly when msg was read, or through
 * a cached reflective constructor that applies msg's default when it was not. toJson always writes
 * all three keys in a fixed order.
 */
package com.talteno.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class BaseBeanJsonAdapter<T>(moshi: Moshi, types: Array<Type>):
        JsonAdapter<BaseBean<T>>() {

    init {
        // Exactly one Type must be given, the argument for T, because types[0] builds the data
        // adapter.
        require(types.size == 1) { "TypeVariable mismatch: Expecting ${1} type for generic type variables [T], but received ${types.size}" }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("data", "code",
            "msg")

    /**
     * Unlike code and msg, a JSON null for data is kept as null rather than rejected.
     */
    private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
            moshi.adapter(types[0], emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "msg")

    @Volatile
    private var constructorRef: Constructor<BaseBean<T>>? = null

    override fun fromJson(reader: JsonReader): BaseBean<T> {
        reader.beginObject()
        var data: T? = null
        var code: Int? = null
        var msg: String? = null
        // Bit 2 is cleared once "msg" is read; a set bit makes the constructor use its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableTNullableAnyAdapter.fromJson(reader)
                }
                1 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                            reader)
                }
                2 -> {
                    msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This holds only when msg was read, since -1 with bit 2 cleared is -5. For example,
        // {"code":0,"msg":"ok"} takes this branch, so the cast of msg to non-null String succeeds.
        if (mask0 == 0xfffffffb.toInt()) {
            return BaseBean(data = data,
                    code = code ?: throw Util.missingProperty("code", "code", reader),
                    msg = msg as String)
        } else {
            // With {"code":0}, mask0 stays -1, and this default-argument constructor replaces the
            // null msg with its default. code has no default, so a missing code throws in both
            // branches.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BaseBean<T>> = this.constructorRef
                    ?: (BaseBean::class.java.getDeclaredConstructor(Any::class.java,
                            Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            as Constructor<BaseBean<T>>).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    data,
                    code ?: throw Util.missingProperty("code", "code", reader),
                    msg,
                    mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BaseBean<T>?) {
        // Null is rejected instead of written as JSON null, and the message points to nullSafe()
        // for that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BaseBean)"
}
