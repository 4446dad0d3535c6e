// Stand-in for the QQ Music OpenAPI demo helper (com.tencent.qqmusic.api.demo.util.QQMusicApiWrapper): the authorisation requests over a bound IQQMusicApi. The outcome is whatever the bound QQ Music app answers.
package com.tencent.qqmusic.api.demo.util

import android.content.Context
import android.os.Bundle
import com.tencent.qqmusic.api.demo.openid.OpenIDHelper
import com.tencent.qqmusic.third.api.contract.CommonCmd
import com.tencent.qqmusic.third.api.contract.IQQMusicApi
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback

class QQMusicApiWrapper(private val api: IQQMusicApi) {

    /**
     * Asks the bound app for authorisation. Code 0 with data hands the encrypted authorisation
     * string to [onSuccess]; anything else hands the code and error to [onFailed].
     */
    fun requestAuthNew(onSuccess: (String) -> Unit, onFailed: (Int, String?) -> Unit) {
        val params = Bundle()
        params.putString("encryptString", OpenIDHelper.getEncryptString(System.currentTimeMillis().toString()))
        api.executeAsync("requestAuth", params, object : IQQMusicApiCallback.Stub() {
            override fun onReturn(result: Bundle) {
                val code = result.getInt("code", -1)
                val data = result.getString("data")
                if (code == 0 && data != null) {
                    onSuccess(data)
                } else {
                    onFailed(code, result.getString("error"))
                }
            }
        })
    }

    /** Sends the user to QQ Music to verify this app, coming back to [scheme]"verify". */
    fun verifyCallerIdentity(context: Context, scheme: String) {
        // The app is named by its package: the wrapper carries no separate app id.
        CommonCmd.verifyCallerIdentity(
            context,
            context.packageName,
            context.packageName,
            OpenIDHelper.getEncryptString(System.currentTimeMillis().toString()),
            scheme + "verify"
        )
    }
}
