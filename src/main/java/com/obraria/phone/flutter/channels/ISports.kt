package com.obraria.phone.flutter.channels

/**
 * The sports page's fragment as its host activity reaches it: a deep link that reports the
 * location service's state hands the sport's type and that state on here.
 */
interface ISports {
    fun onError(sportType: String, location: String)
}
