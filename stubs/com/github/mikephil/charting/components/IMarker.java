// Stand-in for MPAndroidChart (com.github.mikephil.charting): a view drawn at the highlighted value.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    /** Where the marker sits relative to the point it is drawn at. */
    MPPointF getOffset();

    /** Called before each draw with the highlighted entry. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the point posX/posY (px). */
    void draw(Canvas canvas, float posX, float posY);
}
