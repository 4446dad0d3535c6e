// Stand-in for the navigation SDK's UGC verify-event presenter: holds its view and data.
package com.baidu.navisdk.ugc.report.ui.innavi.verifyevent

import com.baidu.navisdk.ugc.report.ui.innavi.main.HostInfo
import com.baidu.navisdk.ugc.report.ui.innavi.main.VerifyEventView

class VerifyEventPresenter(val view: VerifyEventView, val data: VerifyEventData) : HostInfo
