package com.talteno.base.utils

/** The product's name (AppGlobals.getProductName). */
fun getProductName(): String = AppGlobals.getProductName()
