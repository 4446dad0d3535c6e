/*
 * Handles the Flutter reply to a stop-sports call. A success result must be a map. If its
 * sportsStage equals IGNORE, a too-short dialog is shown. Otherwise the city-walk or general
 * sports result screen opens, the host activity finishes, and finishRunnable is scheduled 3 s
 * later. An error reply only finishes the activity. notImplemented does nothing.
 */
package com.talteno.phone.ui.blesports

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.TextUtils
import com.obraria.ainex.R
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.ui.blesports.CityWalkResultNavigator
import com.talteno.phone.ui.blesports.SportsResultLauncher
import app.model.ServiceState
import app.model.SportType
import app.motion.SportMode
import io.flutter.plugin.common.MethodChannel

class StopSportsResultCallback(
        private val fragment: BleSportsFragment
) : MethodChannel.Result {
    override fun success(result: Any?) {
        LawkLogger.logWarn(fragment.logTag, "stopSports success result:" + result.toString())
        // The cast throws a ClassCastException if the result is null or is not a Map.
        val resultMap: Map<*, *> = result as Map<*, *>
        // 服务状态
        val sportsStage = (resultMap["sportsStage"] ?: "") as String
        if(sportsStage == ServiceState.IGNORE.toString()){
            // The dialog cannot be cancelled, so the activity finishes only through the got-it
            // button. The message inserts the riding word when sportsType equals RIDE, and the
            // walking word otherwise.
            AlertDialog.Builder(fragment.requireContext()).setTitle(fragment.resources.getString(R.string.sports_tips))
                .setMessage(fragment.resources.getString(R.string.sports_distance_too_short).format(if(resultMap["sportsType"] == SportType.RIDE.toString()) fragment.resources.getString(R.string.common_riding) else fragment.resources.getString(R.string.common_walk))).setCancelable(false)
                .setPositiveButton(fragment.resources.getString(R.string.got_it)) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    // The activity finishes first. Removing the runnable before posting it again
                    // leaves one pending finishRunnable.
                    fragment.requireActivity().finish()
                    fragment.handler.removeCallbacks(fragment.finishRunnable)
                    fragment.handler.postDelayed(fragment.finishRunnable, 3000)
                }.show()
        }else{
            if (fragment.viewModel.isCityWalk) {
                // A missing id becomes "0". An empty city-walk title falls back to the default
                // result title string.
                CityWalkResultNavigator.launchCityWalkResult(
                    fragment.requireContext(),
                    (resultMap.get("id") ?: 0).toString(),
                    if (TextUtils.isEmpty(fragment.viewModel.getCityWalkTitle())) fragment.getString(
                        R.string.city_walk_result_title
                    ) else fragment.viewModel.getCityWalkTitle(),
                    SportMode.toModeName(fragment.getSportType()),
                    1
                )
            } else {
                SportsResultLauncher.launch(
                    fragment.requireContext(),
                    (resultMap.get("id") ?: 0).toString(),
                    (resultMap.get("startTime") ?: 0).toString().toLong(),
                    SportMode.toModeName(fragment.getSportType()),
                    1
                )
            }

            fragment.requireActivity().finish()
            fragment.handler.removeCallbacks(fragment.finishRunnable)
            fragment.handler.postDelayed(fragment.finishRunnable, 3000)
        }
    }

    override fun error(
            errorCode: String,
            errorMessage: String?,
            errorDetails: Any?
    ) {
        LawkLogger.logWarn(
            fragment.logTag,
            "stopSports error errorCode:$errorCode errorMessage:$errorMessage errorDetails:$errorDetails"
        )
        // The error path finishes without posting finishRunnable, unlike both success paths.
        fragment.requireActivity().finish()
    }

    override fun notImplemented() {

    }
}
