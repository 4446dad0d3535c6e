/*
 * Marker for a highlighted distance entry. While drawing, it paints a dashed vertical guide line
 * at the point's x, places its own text box at the top of the canvas, and then draws an optional
 * companion marker. The text shows y converted to kilometres, and the companion is refreshed with
 * the same entry first. The colour setters and setXMarkerView only store values, which are read on
 * the next refresh or draw.
 */
package app.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.talteno.base.utils.DisplayUtils
import com.talteno.base.utils.NumberFormatter
import com.talteno.phone.R
import java.text.DecimalFormat

@SuppressLint("ViewConstructor")
open class DistanceMarkerView(
  context: Context,
  res: Int
) : MarkerView(context, res) {
  val tvContent = findViewById<TextView>(R.id.tv_content)
  private val decimalFormat = DecimalFormat("###.##")

  var textColor: Int? = null

  /**
   * The default comes from a colour resource; setLineColor replaces it.
   */
  private var lineColor: Int? = context.resources.getColor(R.color.marker_line)

  var mXMarkerView: MarkerView? = null

  fun setTextColor(textColor: Int) {
    this.textColor = textColor
  }

  fun setLineColor(lineColor: Int) {
    this.lineColor = lineColor
  }

  fun setXMarkerView(xMarkerView: MarkerView?) {
    mXMarkerView = xMarkerView
  }

  override fun draw(
    canvas: Canvas,
    posX: Float,
    posY: Float
  ) {
    val paint = Paint()
    paint.reset()
    paint.isAntiAlias = true
    if (lineColor != null) paint.color = lineColor ?: 0
    paint.strokeWidth = 1f
    paint.style = Paint.Style.STROKE
    // Dashes and gaps of 8 px each, starting at phase 0.
    paint.pathEffect = DashPathEffect(floatArrayOf(8f, 8f), 0f)
    val path = Path()
    path.reset()
    // The line runs from y equal to the marker view's own height down to the highlighted point's
    // y.
    path.moveTo(posX, height.toFloat())
    path.lineTo(posX, posY)
    path.close()
    canvas.drawPath(path, paint)

    // The box is pinned to y 0 plus the getOffset shift, whatever the point's height, so only the
    // guide line follows the value.
    super.draw(canvas, posX, 0f)
    // The companion is drawn after this marker, so it paints over anything that overlaps.
    mXMarkerView?.draw(canvas, posX, posY)
  }

  override fun refreshContent(
    e: Entry,
    highlight: Highlight
  ) {
    val text: String
    // A zero value is printed directly as "0.00" with the kilometre suffix; every other y is
    // treated as metres and converted by NumberFormatter.
    if (e.y == 0f) {
      text = String.format("%.2f公里", e.y)
    } else {
      text = String.format("%s公里", NumberFormatter.formatMetersToKm(e.y.toString()))
    }
    tvContent.text = text
    if (textColor != null) tvContent.setTextColor(textColor ?: 0)
    mXMarkerView?.refreshContent(e, highlight)
    // The text and colour must be set before super, which measures and lays out the view with the
    // new content.
    super.refreshContent(e, highlight)
  }

  override fun getOffset(): MPPointF {
    // The negative half-width centres the box on the x position, and the 10 dp pushes it down from
    // the top edge.
    return MPPointF(-(width / 2f), DisplayUtils.dpToPx(context, 10f).toFloat())
  }
}
