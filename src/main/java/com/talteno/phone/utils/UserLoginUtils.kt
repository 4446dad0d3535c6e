/*
 * Opens the login screen from this activity, passing fromPage through.
 */
package com.talteno.phone.utils

import android.app.Activity
import com.talteno.phone.ui.user.UserLoginActivity

fun Activity.startLogin(fromPage: String) {
    return UserLoginActivity.start(this, fromPage)
}
