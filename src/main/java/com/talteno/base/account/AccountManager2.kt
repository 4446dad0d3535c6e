/*
 * Picks one LoginApi implementation the first time api is read, using AppEnv's China check, and
 * keeps it for the rest of the process. AppEnv.init must already have run.
 */
package com.talteno.base.account

import app.login.LoginApi
import com.talteno.base.AppEnv
import kotlin.jvm.JvmStatic

class AccountManager2 private constructor() {
    private object InstanceHolder {
        // The China implementation is loaded by class name
        val api: LoginApi = if (AppEnv.instance.isChinaBuild()) {
            Class.forName("com.talteno.lib.common.AccountImpCn").newInstance() as LoginApi
        } else {
            DefaultAccountImp::class.java.newInstance() as LoginApi
        }
    }

    companion object {
        @JvmStatic
        val api: LoginApi = InstanceHolder.api
    }

}
