/*
 * Launches the system picker for any image type and returns the chosen content Uri from the result
 * intent, or null when there is no intent or data; resultCode is not checked.
 */
package com.talteno.phone.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talteno.base.utils.LawkLogger
import kotlin.Unit

/**
 * @Description 选择相册中的图片并返回图片的 Uri
 */
class PickPhotoContract : androidx.activity.result.contract.ActivityResultContract<Unit?, Uri?>() {

    override fun createIntent(context: Context, input: Unit?): Intent {
        return Intent(Intent.ACTION_PICK).setType("image/*")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        LawkLogger.logWarn("pick photo result: ${intent?.data.toString()}")
        return intent?.data
    }
}
