/*
 * Converts BaseBean<T> to and from a JSON object with keys data, code and msg, using one Moshi
 * adapter per property, with data resolved from the single type argument given for T. fromJson
 * accepts the keys in any order, then builds the bean either directly or through a cached
 * reflective constructor that takes a mask of absent properties; toJson writes the three keys in a
 * fixed order.
 */
package com.talteno.phone.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class BaseBeanJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<BaseBean<T>>() {
    init {
        // Moshi passes the type arguments of BaseBean<T>; exactly one is needed because types[0]
        // resolves the data adapter.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("data", "code", "msg")

    private val nullableTNullableAnyAdapter: JsonAdapter<T> =
        moshi.adapter(types[0], emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "msg")

    /**
     * Looked up on the first fromJson call that misses msg, then reused; volatile so other threads
     * see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<BaseBean<T>>? = null

    override fun fromJson(reader: JsonReader): BaseBean<T> {
        reader.beginObject()
        var data: T? = null
        var code: Int? = null
        var msg: String? = null
        // Bit 2 tracks msg: starting from -1 (all bits set), reading msg clears it, giving
        // 0xFFFFFFFB; a bit still set tells the mask constructor to use msg's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Data may be null or absent and then stays null, while code and msg reject a JSON
                // null.
                0 -> data = nullableTNullableAnyAdapter.fromJson(reader)
                1 -> code = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("code", "code", reader)

                2 -> {
                    msg = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("msg", "msg", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present: use the primary constructor directly.
        return if (mask0 == 0xFFFFFFFB.toInt()) {
            BaseBean(data = data, code = code ?: throw missingProperty("code", "code", reader), msg = msg as String)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BaseBean<T>> = this.constructorRef
                ?: (BaseBean::class.java.getDeclaredConstructor(Any::class.java, Int::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<BaseBean<T>>).also {
                    constructorRef = it
                }
            // A missing code still throws, since only msg has a mask bit; the trailing null fills
            // the marker parameter.
            localConstructor.newInstance(data, code ?: throw missingProperty("code", "code", reader), msg, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BaseBean<T>?) {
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

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("BaseBean").append(')')
    }
}
