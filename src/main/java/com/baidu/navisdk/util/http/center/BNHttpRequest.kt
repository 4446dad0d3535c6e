/*
 * Holds the settings of one HTTP request: URL, encoding, signing, GET and POST parameters, upload
 * files and a response handler. Instances come only from the nested Builder, because the
 * constructor is private and the properties have private setters. Callers chain Builder methods
 * and then call build, which copies each collected value into a new request. build always sets
 * sync to false. The request's maps are separate copies, so later Builder calls do not change a
 * request that was already built.
 */
package com.baidu.navisdk.util.http.center

import java.io.File
import org.json.JSONObject

class BNHttpRequest private constructor(val url: String) {

    var encodeType: UrlEncodeType = UrlEncodeType.JAVA
        private set

    var sync = false
        private set

    var removeBackslash = false
        private set

    var sign: Sign? = null
        private set

    val paramGetMap: HashMap<String, String> = HashMap<String, String>()
    val paramPostMap: HashMap<String, String> =HashMap<String, String>()
    private val json = JSONObject()

    val fileMap: HashMap<String, File> =HashMap<String, File>()
    var fromJsonBuilder = false
        private set
    var handler: IBNHttpResponseHandler? = null
        private set

    /**
     * Collects request settings; each method returns the same Builder so calls can be chained, and
     * later calls overwrite earlier ones for the same key.
     */
    class Builder(private var url:String) {

        private var encodeType: UrlEncodeType = UrlEncodeType.JAVA
        private var removeBackslash = false
        private var sign: Sign? = null
        private val paramGetMap = HashMap<String, String>()
        private val paramPostMap = HashMap<String, String>()
        private val fileMap: MutableMap<String,File> = HashMap<String,File>()
        private var fromJsonBuilder = false
        private var handler: IBNHttpResponseHandler? = null


        fun handler(handler: IBNHttpResponseHandler?): Builder {
            this.handler = handler
            return this
        }

        fun removeBackslash(removeBackslash: Boolean): Builder {
            this.removeBackslash = removeBackslash
            return this
        }

        fun sign(sign: Sign?): Builder {
            this.sign = sign
            return this
        }



        /**
         * Null values become empty strings and a null map is ignored; for example {a=1, b=null}
         * adds a=1 and b with an empty value, replacing any earlier entries for those keys.
         */
        fun addParamGet(map: Map<String, String?>?): Builder {
            map?.let {
                it.forEach { entry ->
                    paramGetMap[entry.key] = (entry.value?:"")
                }
            }

            return this
        }

        fun encodeType(encodeType: UrlEncodeType): Builder {
            this.encodeType = encodeType
            return this
        }

        fun fromJsonBuilder(fromJsonBuilder: Boolean): Builder {
            this.fromJsonBuilder = fromJsonBuilder
            return this
        }

        /**
         * A null file is dropped, and a null or empty name stores the file under the key default,
         * so a second nameless file replaces the first.
         */
        fun addFile(name: String?, file: File?): Builder {
            when {
                file == null -> Unit // do noting
                name.isNullOrEmpty() -> fileMap["default"] = file
                else -> fileMap[name] = file
            }
            return this
            }

        fun build(): BNHttpRequest {

            var request = BNHttpRequest(url)
            request.encodeType = encodeType
            request.sign = sign
            request.sync = false
            request.paramGetMap.putAll(paramGetMap)
            request.paramPostMap.putAll(paramPostMap)
            request.fileMap.putAll(fileMap)
            request.handler = handler
            request.removeBackslash = removeBackslash
            request.fromJsonBuilder = fromJsonBuilder
            return request

        }

        /**
         * Each entry goes through addFile, so the same default-key rule applies to empty names.
         */
        fun addFiles(map: Map<String, File>?): Builder {
            map?.let {
                it.forEach { entry ->
                    addFile(entry.key,entry.value)
                }
            }
            return this
        }

        fun addParamPost(map: MutableMap<String, String?>?): Builder {
            map?.let {
                it.forEach { entry ->
                    paramPostMap[entry.key] = (entry.value?:"")
                }
            }

            return this
        }
    }

    override fun toString(): String {
        return "BNHttpRequest(url='$url', sync=$sync, encodeType=$encodeType, removeBackslash=$removeBackslash, sign=$sign, paramGetMap=$paramGetMap, paramPostMap=$paramPostMap, json=$json, fileMap=$fileMap, fromJsonBuilder=$fromJsonBuilder, handler=$handler)"
    }


}
