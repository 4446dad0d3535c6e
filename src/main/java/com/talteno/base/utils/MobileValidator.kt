package com.talteno.base.utils

object MobileValidator {

    private val MOBILE = Regex("^1\\d{10}$")

    /** A mainland mobile number: 11 digits starting with 1 (spaces around it ignored). */
    @JvmStatic
    fun isValidMobile(phone: String?): Boolean = phone != null && MOBILE.matches(phone.trim())
}
