package com.baidu.navisdk.ui.routeguide.ace

object AceSpeedChecker {

    /**
     * 判断车速所处的区间
     *
     * @param speed 车速，为 "--" 时直接返回 1
     * @return 2：车速在 [minSpeed, maxSpeed] 内 3：车速大于 yellowSpeed 且 yellowSpeed 大于 0 1：其他
     */
    fun evaluateSpeedState(
        speed: String,
        minSpeed: Int,
        maxSpeed: Int,
        yellowSpeed: Int
    ): Int {
        var countResult = 1
        if ("--" != speed) {
            // Any value other than "--" must parse as an integer, or this throws
            // NumberFormatException. The inclusive range check wins over the yellow check: with
            // 0..60 and yellow 50, speed 55 gives 2.
            if (Integer.parseInt(speed) in minSpeed..maxSpeed) {
                countResult = 2
            } else
                if (Integer.parseInt(speed) >
                    yellowSpeed && yellowSpeed > 0
                ) {
                    countResult = 3
                }
        }
        return countResult
    }


}
