// Stand-in for the navigation SDK's UGC verify-event view type.
package com.baidu.navisdk.ugc.report.ui.innavi.main

interface VerifyEventView
