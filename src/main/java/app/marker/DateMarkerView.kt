/*
 * Chart marker that fills tvContent with the highlighted entry's step value and dateText with a
 * month-day date from its SportsChartData payload. Entries without a payload get "0步" and the
 * x-axis formatter's label. The view then re-measures and lays itself out so its size follows the
 * new text.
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
class DateMarkerView(
    context: Context,
    layoutResource: Int,
    private val xAxisFormatter: RangeAxisFormatter
) : DistanceMarkerView(context, layoutResource) {


    private val dateText: TextView = findViewById(AppResources.ViewIds.markerLabel)

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry, highlight: Highlight) {
        // data and e.data read the same payload; only a SportsChartData payload updates the
        // labels.
        val data: Any? = e.getData()
        if (e.data != null) {
            if (data is SportsChartData) {
                // The value is truncated to an integer, e.g. 87.6 becomes "87步".
                tvContent.text = data.yMaxValue.toInt().toString() + "步"
                dateText.text = DateUtils.formatTimestamp(data.xStartTime, "MM月dd日")
            }
        } else {
            tvContent.text = "0" + "步"
            dateText.text = xAxisFormatter.formatEntryLabel(e, null)
        }
        // Colour is overridden only when the inherited textColor is non-null.
        textColor?.let {
            tvContent.setTextColor(it)
            dateText.setTextColor(it)
        }
        // Any attached mXMarkerView is refreshed with the same entry and highlight.
        mXMarkerView?.refreshContent(e, highlight)
        // Re-measure at unconstrained size so a longer or shorter label is not clipped.
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }
}
