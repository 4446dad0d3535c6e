package com.baidu.navisdk.pronavi.jmode.vm

/**
 * The J-mode guide panel component's view model (the panel binds it as its RGJGuideViewVM).
 */
class RGGuidePanelVm : RGJGuideViewVM()
