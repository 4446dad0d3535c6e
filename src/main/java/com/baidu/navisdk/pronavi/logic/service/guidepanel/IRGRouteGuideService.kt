package com.baidu.navisdk.pronavi.logic.service.guidepanel

/**
 * The route-guide service as the guide panel's view models reach it.
 */
interface IRGRouteGuideService {

    fun onChangeOrientation(orientation: Int)
}
