/*
 * Factory whose createPresenter returns a new VerifyEventPresenter, built from the given view and
 * event data and returned as a HostInfo.
 */
package com.baidu.navisdk.ugc.report.ui.innavi.main

import com.baidu.navisdk.ugc.report.ui.innavi.verifyevent.VerifyEventData
import com.baidu.navisdk.ugc.report.ui.innavi.verifyevent.VerifyEventPresenter

class VerifyEventPresenterFactory : PresenterFactory {

    override fun createPresenter(presenter: VerifyEventView, verifyEventData: VerifyEventData): HostInfo {
        return VerifyEventPresenter(presenter, verifyEventData)
    }
}
