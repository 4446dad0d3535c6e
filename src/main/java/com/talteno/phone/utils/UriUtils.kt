/*
 * True only for a non-null Uri whose string form is not empty.
 */
package com.talteno.phone.utils

import android.net.Uri

fun isUriNotEmpty(uri: Uri?): Boolean {
    return uri != null && uri.toString().isNotEmpty()
}
