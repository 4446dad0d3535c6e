// Stand-in for the navigation SDK's UGC verify-event data type.
package com.baidu.navisdk.ugc.report.ui.innavi.verifyevent

class VerifyEventData
