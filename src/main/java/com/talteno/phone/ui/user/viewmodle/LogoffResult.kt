/*
 * Gives the logoff flow the same shape as the binding results: a sealed set of outcomes that a
 * `when` can match exhaustively. Three variants hold a code and a message that may be null, and
 * LogoffToast holds only a string resource id.
 */
package com.talteno.phone.ui.user.viewmodle

import androidx.annotation.StringRes

/**
 * 注销相关的结果
 */
sealed class LogoffResult {
    /**
     * 校验注销PIN的结果
     */
    data class CheckLogoffPinNumResult(val code: Int, val message: String?) : LogoffResult() {
        override fun toString(): String {
            return "CheckLogoffPinNumResult(code=$code, message=$message)"
        }
    }

    /**
     * 获取注销PIN的结果
     */
    data class GetLogoffPinNumResult(val code: Int, val message: String?) : LogoffResult() {
        override fun toString(): String {
            return "GetLogoffPinNumResult(code=$code, message=$message)"
        }
    }

    /**
     * 注销的结果
     */
    data class LwkLogoffResult(val code: Int, val message: String?) : LogoffResult() {
        override fun toString(): String {
            return "LwkLogoffResult(code=$code, message=$message)"
        }
    }

    data class LogoffToast(
        @StringRes val resId: Int
    ) : LogoffResult() {
        /**
         * Output reads Toast(resId=...), as a BindToast's does, so log lines alone do not tell the
         * two apart.
         */
        override fun toString(): String {
            return "Toast(resId=$resId)"
        }
    }
}
