package com.baidu.navisdk.model.datastruct.destrec

/**
 *目的地推荐文案
 */
class DestTextInfo(
// 目的地引导文字
    val text: String, //动态类型
    val dynamicType: Int
)
