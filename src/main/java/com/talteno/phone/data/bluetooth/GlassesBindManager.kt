package com.talteno.phone.data.bluetooth

import com.talteno.base.bluetooth.protocol.BleCommunicationsManager
import org.json.JSONObject

class GlassesBindManager {

    /**
     * Binds the glasses to the given user over Bluetooth and reports the result through [callback].
     *
     * @param userId Identifier of the user performing the binding.
     * @param userName Name of the user performing the binding.
     * @param callback Callback to handle the result of the Bluetooth binding operation, specifically with an integer result.
     */
    fun bindGlasses(userId: String, userName: String?, callback: Callback<Int>) {
        // 发起binding
        val json = JSONObject()
        // org.json drops a key when put is given null, so a null userName leaves "userName" out of
        // the payload rather than sending JSON null.
        json.put("userId", userId)
        json.put("userName", userName)
        // Only this request passes the extra 5000L argument; unbindGlasses uses the four-argument
        // call. On success the callback gets 0, set by BindCallback.
        BleCommunicationsManager.instance.sendRequest(7, 2, json.toString(), BindCallback(callback), 5000L)
    }


    /**
     * Unbinds the associated glasses from the user with the given identifier.
     * Utilizes a Bluetooth communication manager to send the unbind operation.
     *
     * @param fromPage Specifies the source page or context initiating the unbinding operation; it is not sent with the request.
     * @param userId The unique identifier of the user from whom the glasses are being unbound.
     * @param callback Callback function to handle the result of the unbinding request, taking an integer code to represent success or failure states.
     */
    fun unbindGlasses(fromPage: String, userId: String, callback: Callback<Int>) {
        val json = JSONObject()
        json.put("userId", userId)
        BleCommunicationsManager.instance.sendRequest(7, 3, json.toString(), UnbindCallback(callback))
    }

    companion object {

        const val REPLACE_MODE = "replace";
        const val BIND_MODE = "bind";

        /**
         * All callers share this one instance, created once during class initialization.
         */
        @JvmStatic
        val instance: GlassesBindManager = InstanceHolder.instance

        private object InstanceHolder {
            val instance: GlassesBindManager = GlassesBindManager()
        }
    }
}
