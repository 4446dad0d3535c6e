/*
 * Shows one sports record: a title built from the sport type, the start date, the distance and the
 * calories. The details button opens the local record list when data.type is 1. For any other type
 * it opens the sports activity, but logged-out users are sent to login first. Tapping the row
 * opens this record's result screen.
 */
package app.zallabex

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.talteno.base.account.AccountManager
import com.talteno.base.com.lawk.base.utils.ImperialUnits
import com.talteno.base.utils.NumberFormatter
import com.talteno.phone.R
import com.talteno.phone.ui.blesports.BleZallaBexActivity
import com.talteno.phone.ui.blesports.BleSportsRecordListActivity
import com.talteno.phone.ui.blesports.SportsResultLauncher
import com.talteno.phone.ui.blesports.data.BleZallaBexData
import com.talteno.phone.ui.user.UserLoginActivity
import app.model.SportType
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordViewHolder(view: View) :
    ZallaBexViewHolder(view) {
    var titleView: TextView = view.findViewById(R.id.tv_title)
    var dateView: TextView = view.findViewById(R.id.tv_date)
    var distanceView: TextView = view.findViewById(R.id.tv_distance)
    var caloriesView: TextView = view.findViewById(R.id.tv_calories)
    var recordButton: View = view.findViewById(R.id.view_more)

    override fun bind(data: BleZallaBexData) {
        // Type matching ignores case and compares against RIDE and WALK; any other sportType, or
        // null, keeps the default label.
        var type: String? = itemView.context.getString(R.string.sport_type_default)
        if (SportType.RIDE.toString().lowercase(Locale.ROOT) == data.record.sportType?.lowercase(Locale.ROOT)) {
            type = itemView.context.getString(R.string.sport_type_ride)
        } else if (SportType.WALK.toString().lowercase(Locale.ROOT) == data.record.sportType?.lowercase(Locale.ROOT)) {
            type = itemView.context.getString(R.string.sport_type_walk)
        }
        titleView.text = String.format(itemView.context.getString(R.string.sport_record_title), type)
        val date = Date(data.record.startTime)
        // startTime is read as epoch milliseconds and formatted in the device's default locale and
        // time zone.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd")
        dateView.text = dateFormat.format(date)
        // distance is divided by 1000 as metres, so 12340 shows "12.34 km"; in imperial mode that
        // km string is converted to miles with two decimals.
        if (data.record.isMetric) {
            distanceView.text = String.format("%.2f km", data.record.distance / 1000f)
        } else {
            distanceView.text = String.format(
                "%s mi",
                ImperialUnits.kmToMiles("${data.record.distance / 1000f}", 2)
            )
        }
        caloriesView.text = String.format("%s kcal", NumberFormatter.formatRounded(data.record.calories.toString()))
        recordButton.setOnClickListener { onDetailClick(it, data) }
        itemView.setOnClickListener { onItemClick(it, data) }
    }

    private fun onDetailClick(v: View, data: BleZallaBexData) {
        if (data.type == 1) {
            BleSportsRecordListActivity.start(v.context, isLocal = 1)
        } else {
            // Logged-out users are sent to login and the method returns, so the sports activity is
            // not opened for them.
            if (!AccountManager.isLoggedIn()) {
                UserLoginActivity.start(v.context, "home_todaySports")
                return
            }
            v.context.startActivity(Intent(v.context, BleZallaBexActivity::class.java))
        }
    }

    private fun onItemClick(v: View, data: BleZallaBexData) {
        // A record with no sport type opens its result with an empty mode, as a missing mode does.
        SportsResultLauncher.launch(
            itemView.context,
            data.record.id.toString(),
            0L,
            data.record.sportType ?: "",
            isLocal = 1
        )
    }
}
