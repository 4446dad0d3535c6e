/*
 * Builds a list of LwkFileInfo from the bundled asset fileInfos.json. readAssetJson joins the file
 * into one string and logs it, and loadFileInfos parses that string with Gson.
 */
package com.talteno.phone.ui.glass

import android.app.Application
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.data.ap.utils.v1.file.bean.LwkFileInfo
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object TestFetchFileInfo {
    private fun readAssetJson(application: Application): String {
        val json: String
        val stringBuffer = StringBuffer()
        try {
            application.assets.open("fileInfos.json").use { inputStream ->
                BufferedReader(
                    InputStreamReader(inputStream)
                ).use { bufferedReader ->
                    var line: String?

                    line = bufferedReader.readLine()
                    stringBuffer.append(line)
                    // The first line is appended as read, and each later line is trimmed before it
                    // is joined, so the JSON becomes one string with no line breaks.
                    while (bufferedReader.readLine().also { line = it } != null) {
                        stringBuffer.append(line!!.trim())
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        json = stringBuffer.toString()
        LawkLogger.logWarn("json = $json")

        return json
    }

    fun loadFileInfos(application: Application): MutableList<LwkFileInfo> {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // LwkFileInfo objects rather than plain maps.
        return gson.fromJson(readAssetJson(application), object : TypeToken<MutableList<LwkFileInfo>>() {}.type)
    }
}
