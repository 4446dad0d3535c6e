/*
 * Chart marker for entries that span a time-of-day range. It shows the step value and an
 * "HH:mm-HH:mm" range, both read from a SportsChartData payload. Entries with no payload fall back
 * to "0步" and the x-axis formatter's label. Each refresh ends by measuring and laying out the view
 * so it matches its updated content.
 */
package app.marker

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import app.chart.DistanceMarkerView
import app.chart.RangeAxisFormatter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.talteno.phone.AppResources
import com.talteno.phone.data.model.response.SportsChartData
import com.talteno.phone.utils.DateUtils

@SuppressLint("ViewConstructor")
class HourRangeMarkerView(
    context: Context,
    layoutResource: Int,
    private val xAxisFormatter: RangeAxisFormatter
) : DistanceMarkerView(context, layoutResource) {


    private val rangeText: TextView = findViewById(AppResources.ViewIds.markerLabel)


    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        val data: Any? = e.getData()
        if (e.data != null) {
            if (data is SportsChartData) {
                // toInt drops the fraction, so 320.9 steps displays as "320步".
                tvContent.text = data.yMaxValue.toInt().toString() + "步"
                //格式化起止时间
                val startText = DateUtils.formatTimestamp(data.xStartTime, "HH:mm")
                val endText = DateUtils.formatTimestamp(data.xEndTime, "HH:mm")
                // The range is joined with a hyphen, for example "08:00-09:30".
                rangeText.text = String.format("%s-%s", startText, endText)
            }
        } else {
            tvContent.text = "0" + "步"
            // With no payload, the axis formatter supplies the label for this entry.
            rangeText.text = xAxisFormatter.formatEntryLabel(e, null)
        }
        // Both labels take the inherited textColor only when it is set.
        textColor?.let {
            tvContent.setTextColor(it)
            rangeText.setTextColor(it)
        }
        mXMarkerView?.refreshContent(e, highlight)
        // An unconstrained measure followed by layout at (0, 0) sizes the marker to its current
        // text before the chart draws it.
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }
}
