package com.baidu.navisdk.pronavi.style

/**
 * A new style for a page item, kept by item name in NewStyleSceneChecker.
 */
interface RGItemStyle
