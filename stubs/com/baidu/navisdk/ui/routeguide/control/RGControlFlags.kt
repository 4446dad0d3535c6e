// Stand-in for the navigation SDK's guidance control flags: whether the page's UI is blocked (by a full-screen overlay of the host); not blocked until set.
package com.baidu.navisdk.ui.routeguide.control

class RGControlFlags private constructor() {
    @Volatile
    private var blocked = false

    fun isBlocked(): Boolean = blocked

    fun setBlocked(blocked: Boolean) {
        this.blocked = blocked
    }

    companion object {
        @JvmStatic
        val instance = RGControlFlags()
    }
}
