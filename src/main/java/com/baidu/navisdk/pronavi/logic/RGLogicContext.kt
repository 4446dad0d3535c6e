package com.baidu.navisdk.pronavi.logic

import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext

/**
 * The route-guide page's logic context as the logic frames name it: the same type as
 * RGBaseLogicContext, so the services a frame registers on it share the frame's context type.
 */
typealias RGLogicContext = RGBaseLogicContext
