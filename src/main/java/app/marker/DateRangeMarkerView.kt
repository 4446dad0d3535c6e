/*
 * Chart marker for entries that span a date range. It shows the step value and a "start-end"
 * month-day range, taken from a SportsChartData payload's start and end times. Entries with no
 * payload show zero steps and the x-axis formatter's label. The view re-measures and lays itself
 * out after each update, so its size matches the new text.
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
class DateRangeMarkerView(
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
                // Truncating conversion: a yMaxValue of 5000.7 yields "5000步".
                tvContent.text = data.yMaxValue.toInt().toString() + "步"
                //格式化起止日期
                val startText = DateUtils.formatTimestamp(data.xStartTime, "MM月dd日")
                val endText = DateUtils.formatTimestamp(data.xEndTime, "MM月dd日")
                // Both ends use the same "MM月dd日" pattern, giving text such as "03月01日-03月07日".
                rangeText.text = "$startText-$endText"
            }
        } else {
            tvContent.text = "0" + "步"
            // Entries without a payload reuse the axis label for this entry in place of a range.
            rangeText.text = xAxisFormatter.formatEntryLabel(e, null)
        }
        textColor?.let {
            tvContent.setTextColor(it)
            rangeText.setTextColor(it)
        }
        // Refresh the attached mXMarkerView, if any, with the same highlight.
        mXMarkerView?.refreshContent(e, highlight)
        // The text width changes with each entry, so the view is measured unconstrained and laid
        // out at the origin before drawing.
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }
}
