/*
 * Chart marker that, on each highlight, shows a step count in tvContent and a month-day date in
 * dateText, then re-measures itself. Both values come from the entry's SportsChartData payload.
 * Entries with no payload show zero steps and the x-axis formatter's label instead.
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
class DateLabelMarkerView(
    context: Context,
    layoutResource: Int,
    private val xAxisFormatter: RangeAxisFormatter
) : DistanceMarkerView(context, layoutResource) {


    private val dateText: TextView = findViewById(AppResources.ViewIds.markerLabel)

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // A non-null payload of any other type leaves both labels with their previous text.
        val data: Any? = e.getData()
        if (e.data != null) {
            if (data is SportsChartData) {
                // toInt truncates, so a yMaxValue of 1234.9 is shown as "1234步".
                tvContent.text = data.yMaxValue.toInt().toString() + "步"
                dateText.text = DateUtils.formatTimestamp(data.xStartTime, "MM月dd日")
            }
        } else {
            tvContent.text = "0" + "步"
            // Without a payload, the date label falls back to the same text the x axis uses for
            // this entry.
            dateText.text = xAxisFormatter.formatEntryLabel(e, null)
        }
        // The inherited textColor is applied only when set, so both labels otherwise keep their
        // layout colours.
        textColor?.let {
            tvContent.setTextColor(it)
            dateText.setTextColor(it)
        }
        mXMarkerView?.refreshContent(e, highlight)

        // Measuring with UNSPECIFIED lets the view size itself to the new text; the layout call
        // then places it at the origin with that size before it is drawn.
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }
}
