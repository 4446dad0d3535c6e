// Stand-in for the navigation SDK's UGC HTTP client: posts a report (fields and files) through the HTTP centre to the "UgcReport" service and answers the report callback.
package com.baidu.navisdk.ugc.https

import com.baidu.navisdk.ugc.report.ui.innavi.UgcReportCallback
import com.baidu.navisdk.util.http.HttpRequestBuilder
import com.baidu.navisdk.util.http.center.HttpCenter
import com.baidu.navisdk.util.http.center.HttpResponseCallback
import org.json.JSONException
import org.json.JSONObject
import java.io.File

object UgcHttpClient {

    /**
     * Posts the report's [params] and [files] (multipart). An answer {"errno": 0, "data": {...}}
     * reaches [callback] as a success with its data; any other answer or a failed call as a failure.
     */
    @JvmStatic
    fun postReport(
        params: HashMap<String, String>?,
        files: HashMap<String, File>?,
        fromTalos: Boolean,
        needSupplyDetail: Boolean,
        reportFrom: Int,
        callback: UgcReportCallback?,
    ) {
        HttpCenter.getInstance().post(
            HttpRequestBuilder.getInstance().getUrl("UgcReport"), params, files,
            object : HttpResponseCallback {
                override fun onSuccess(statusCode: Int, responseString: String) {
                    val answer = try {
                        JSONObject(responseString)
                    } catch (e: JSONException) {
                        callback?.onUgcInfoReportUpLoadFail(responseString)
                        return
                    }
                    if (answer.optInt("errno", -1) == 0) {
                        callback?.onUgcInfoReportUpLoadSuccess(answer.optJSONObject("data"))
                    } else {
                        callback?.onUgcInfoReportUpLoadFail(answer.optString("errmsg", responseString))
                    }
                }

                override fun onFail(statusCode: Int, responseString: String?, throwable: Throwable?) {
                    callback?.onUgcInfoReportUpLoadFail(responseString ?: throwable?.toString())
                }
            })
    }
}
