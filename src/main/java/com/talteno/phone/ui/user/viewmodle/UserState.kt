/*
 * Immutable user state whose userInfo defaults to null when none is given.
 */
package com.talteno.phone.ui.user.viewmodle

import com.talteno.base.model.UserInfo

data class UserState(
    val userInfo: UserInfo? = null
) {
    override fun toString(): String {
        return "UserState(" +
                "userInfo=$userInfo)"
    }
}
