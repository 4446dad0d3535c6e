/*
 * Opens the sports result screen by building an explicit intent and starting it from the given
 * context.
 */
package com.talteno.phone.ui.blesports

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

class SportsResultLauncher {

    companion object {

        /**
         * 启动运动结果页面
         * @param context 上下文
         * @param sportId 运动ID
         * @param startTime 运动时间戳
         * @param sportMode 运动模式
         */
        fun launch(
            context: Context,
            sportId: String?,
            startTime: Long = 0,
            sportMode: String,
            isLocal: Int = 0,
        ) {
            val intent = Intent().apply {
                // The target activity is named by a class-name string, so a renamed class is
                // caught only at runtime.
                setClassName(context, "com.talteno.phone.ui.blesports.BleSportsResultActivity")
                // These extra keys must match the ones the receiving activity reads. startTime and
                // isLocal default to 0, and sportId may be null.
                putExtras(
                    bundleOf(
                        "sport_id" to sportId,
                        "start_time" to startTime,
                        "sport_mode" to sportMode,
                        "is_local" to isLocal,
                    ),
                )
            }
            context.startActivity(intent)
        }
    }
}
