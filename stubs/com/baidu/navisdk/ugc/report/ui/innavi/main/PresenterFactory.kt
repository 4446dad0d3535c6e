// Stand-in for the navigation SDK's UGC verify-event presenter factory interface.
package com.baidu.navisdk.ugc.report.ui.innavi.main

import com.baidu.navisdk.ugc.report.ui.innavi.verifyevent.VerifyEventData

interface PresenterFactory {
    fun createPresenter(presenter: VerifyEventView, verifyEventData: VerifyEventData): HostInfo
}
