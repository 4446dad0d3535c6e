// Stand-in for the navigation SDK's UGC panel presenter type (what a PresenterFactory makes).
package com.baidu.navisdk.ugc.report.ui.innavi.main

interface HostInfo
