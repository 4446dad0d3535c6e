/*
 * Keeps voice-assistant cloud settings (a call list, a duplex-setting flag and a name-to-command
 * action map) parsed from JSON, plus a saved digital-man flag. On construction it parses the JSON
 * last saved in BNJPreference. onCloudUpdate saves each new JSON but parses it only while the call
 * list or action map is still empty. requestDigitalCloudConfigFromBase reads a bundle, saves its
 * flag and passes its config JSON to onCloudUpdate. One instance is shared through a holder
 * object.
 */
package com.baidu.navisdk.module.cloudconfig.config.jarvis

import android.os.BaseBundle
import com.baidu.navisdk.framework.BNBundleSource
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.LogUtil
import org.json.JSONException
import org.json.JSONObject

class BNJResManager private constructor() {
    private val KEY_J_CLOUD = "j_cloud_config"
    private val preference: BNJPreference
    private val mActions: MutableMap<String, String>
    private var recCallList: ArrayList<String>
    private var supportSettingDuplex = false
    private val DIGITAL_MAN_USED = "digital_man_used"
    /**
     * Each section is applied only when present, so an absent section keeps the value from an
     * earlier parse.
     */
    private fun parseCloud(jsonObject: JSONObject) {
        val array = jsonObject.optJSONArray("rec_call")
        if (array != null && array.length() != 0) {
            val len = array.length()
            recCallList.clear()
            for (i in 0 until len) {
                // Replaces the entries already held with those of this parse.
                recCallList.add(array.optString(i))
            }
        }

        var duplexJson = jsonObject.optJSONObject("duplex")
        if (duplexJson != null) {
            val duplexOpen = duplexJson.optBoolean("open", true)
            val askOpen = duplexJson.optBoolean("ask_open", false)
            // A duplex object without this key resets the flag to false.
            supportSettingDuplex = duplexJson.optBoolean("duplex_setting_support", false)
        }

        var actions = jsonObject.optJSONObject("actions")
        if (actions != null) {
            // Keys merge into mActions: a repeated key takes the new command, and keys absent from
            // this JSON stay.
            var keys: MutableIterator<String> = actions.keys()
            while (keys.hasNext()) {
                var key: String
                key = keys.next()
                val valueCmd = actions.getString(key)
                mActions[key] = valueCmd
            }
        }
    }

    fun getRecCallList(): ArrayList<String> {
        return recCallList
    }

    fun onCloudUpdate(jsonObject: JSONObject?) {
        if (LogModule.JARVIS.isInfoEnabled()) {
            LogModule.CAR_HOME.info("j_model_config,jsonObject:$jsonObject")
        }
        if (jsonObject != null) {
            // For example, once a parse has filled both the list and the map, later JSON is saved
            // but only read by init when an instance is next constructed.
            if (recCallList.isEmpty() || mActions.isEmpty()) {
                parseCloud(jsonObject)
            }
            preference.putString(KEY_J_CLOUD, jsonObject.toString())
        } else {
            // init then reads back an empty string, which fails to parse, and the failure is
            // caught and logged there.
            preference.putString(KEY_J_CLOUD, "")
        }
    }

    init {
        preference = BNJPreference.instance
        mActions = HashMap()
        recCallList = ArrayList()
        // Runs after the fields above are set, so KEY_J_CLOUD and the collections exist before
        // parseCloud uses them.
        val json = preference.getString(KEY_J_CLOUD, null)
        if (json != null) {
            try {
                parseCloud(JSONObject(json))
            } catch (e: Exception) {
                LogModule.JARVIS.error("e:" + e.localizedMessage)
            }
        }
    }

    fun setSupportVirtualHuman(supportVirtualHuman: Boolean) {
        preference.putBoolean(DIGITAL_MAN_USED, supportVirtualHuman)
    }

    /**
     * Read from the preference on every call, so it reflects the last setSupportVirtualHuman even
     * across restarts.
     */
    val supportVirtualHuman: Boolean
        get() = preference.getBoolean(DIGITAL_MAN_USED, false)

    fun isSupportSettingDuplex(): Boolean {
        // Held only in memory and set by parseCloud.
        return supportSettingDuplex
    }

    fun requestDigitalCloudConfigFromBase() {
        val bundle: BaseBundle? = BNBundleSource.getDigitalManBundle()
        if (LogModule.JARVIS.isDebugEnabled()) {
            LogModule.JARVIS.debug(
                "BNJResManager",
                "requestDigitalCloudConfigFromBase bundle = " + bundle
            )
        }
        if (bundle != null) {
            // Only 1 means used; a missing key gives 0, so it counts as not used.
            val used = bundle.getInt("digital_man_used", 0) == 1
            setSupportVirtualHuman(used)
            try {
                val digitalconfig: JSONObject =
                    JSONObject(bundle.getString("digital_man_config", ""))
                if (LogModule.JARVIS.isDebugEnabled()) {
                    LogModule.JARVIS.debug(
                        "BNJResManager",
                        "requestCloudConfigFromBase: used = " + used + ", digitalconfig = " + digitalconfig
                    )
                }
                onCloudUpdate(digitalconfig)
            } catch (e: JSONException) {
                e.printStackTrace()
                LogUtil.e(
                    "BNJResManager",
                    "requestDigitalCloudConfigFromBase exception = " + e.message
                )
            }
        }
    }

    private object SingleHolder {
        val manager = BNJResManager()
    }

    companion object {
        val instance: BNJResManager
            get() = SingleHolder.manager
    }
}
