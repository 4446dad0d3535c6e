package com.talteno.phone.ui.main.viewmodel

import com.talteno.base.model.UserInfo

/**
 * State of the "my" page and of the screens that share its view-model base (bind mobile): the
 * login status, the signed-in user, the kind of the last state change and the one-key login token.
 */
data class MyFragmentState(
    val status: Int = 0,
    var userInfo: UserInfo? = null,
    val stateType: Int = 0,
    val umengToken: String? = null,
)
