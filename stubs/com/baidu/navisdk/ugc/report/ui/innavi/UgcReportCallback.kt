// Stand-in for the navigation SDK's UGC report upload callback: the base answers nothing, subclasses act on the upload's result.
package com.baidu.navisdk.ugc.report.ui.innavi

import org.json.JSONObject

open class UgcReportCallback(val reportFrom: Int) {
    /** The upload was taken; [eventInfo] is the server's data for the new event. */
    open fun onUgcInfoReportUpLoadSuccess(eventInfo: JSONObject?) {}

    open fun onUgcInfoReportUpLoadFail(message: String?) {}
}
