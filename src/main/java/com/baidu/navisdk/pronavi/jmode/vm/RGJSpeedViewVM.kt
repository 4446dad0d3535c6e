package com.baidu.navisdk.pronavi.jmode.vm

import com.baidu.navisdk.pronavi.data.vm.SpeedViewModel

/**
 * The J-mode speed view's view model: the guidance speed (speedShowLiveData) as SpeedViewModel
 * shows it.
 */
class RGJSpeedViewVM : SpeedViewModel()
