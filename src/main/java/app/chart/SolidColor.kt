package app.chart

import com.github.mikephil.charting.utils.Fill

/**
 * A bar fill running from startColor to endColor; the charts pass one colour twice for a solid bar.
 */
class SolidColor(startColor: Int, endColor: Int) : Fill(startColor, endColor)
