/*
 * Models the outcomes of a PIN-based binding flow as one sealed hierarchy, so a `when` over a
 * BindResult can list every case with no else branch. Three variants carry a numeric code and a
 * message that may be null, while BindToast carries a string resource id.
 */
package com.talteno.phone.ui.user.viewmodle

import androidx.annotation.StringRes

/**
 * 绑定相关的结果
 */
sealed class BindResult {
    /**
     * 校验绑定PIN的结果
     */
    data class CheckBindPinNumResult(val code: Int, val message: String?) : BindResult() {
        override fun toString(): String {
            return "CheckBindPinNumResult(code=$code, message=$message)"
        }
    }

    /**
     * 获取绑定PIN的结果
     */
    data class GetBindPinNumResult(val code: Int, val message: String?) : BindResult() {
        override fun toString(): String {
            return "GetBindPinNumResult(code=$code, message=$message)"
        }
    }

    /**
     * 绑定的结果
     */
    data class LwkBindResult(val code: Int, val message: String?) : BindResult() {
        override fun toString(): String {
            return "LwkBindResult(code=$code, message=$message)"
        }
    }

    data class BindToast(
        @StringRes val resId: Int
    ) : BindResult() {
        /**
         * Prints Toast(resId=...) without the Bind prefix, which is the same text that LogoffToast
         * prints.
         */
        override fun toString(): String {
            return "Toast(resId=$resId)"
        }
    }
}
