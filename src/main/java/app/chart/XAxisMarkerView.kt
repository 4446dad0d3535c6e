/*
 * Companion marker that shows the highlighted entry's x label. The text comes from the
 * RangeAxisFormatter given to the constructor, and it is drawn in a fixed corner instead of at the
 * point.
 */
package app.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.talteno.phone.R

@SuppressLint("ViewConstructor")
class XAxisMarkerView(context: Context?, private val xAxisFormatter: RangeAxisFormatter) :
  MarkerView(context, R.layout.layout_x_axis_marker) {

  private val valueView = findViewById<TextView>(R.id.tv_content)

  override fun draw(canvas: Canvas, posX: Float, posY: Float) {
    // Always drawn at the top right corner of the chart content
    val contentRect = getChartView().contentRect
    // posX and posY are ignored; any offset set on MarkerView still applies.
    super.draw(canvas, contentRect.right, 0f)
  }

  override fun refreshContent(entryData: Entry?, highlight: Highlight?) {
    // It uses the same formatter as the axis, passing the chart's x-axis, so the label matches the
    // axis text.
    valueView.text = xAxisFormatter.formatEntry(entryData, chartView.xAxis)
    // super measures and lays out the view, so the text must be set before this call.
    super.refreshContent(entryData, highlight)
  }
}
