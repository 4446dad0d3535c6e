// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line chart view (axes, labels, highlights, and each data set drawn as a line).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> implements LineDataProvider {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mLinePath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    /** Draws each data set's entries, in order, as one line in the set's colour and width. */
    @Override
    protected void drawChartData(Canvas c) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        // This stub draws every set as plain straight segments, whether or not it is visible;
        // MPAndroidChart's renderer skips hidden sets and also draws circles, fills and values.
        for (ILineDataSet set : mData.getDataSets()) {
            int count = set.getEntryCount();
            if (count < 2) {
                continue;
            }
            float[] pts = new float[count * 2];
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                pts[i * 2] = e.getX();
                pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
            }
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            mLinePath.reset();
            mLinePath.moveTo(pts[0], pts[1]);
            for (int i = 1; i < count; i++) {
                mLinePath.lineTo(pts[i * 2], pts[i * 2 + 1]);
            }
            mLinePaint.setColor(set.getColor());
            // Sets that are not LineDataSet get a fixed 1px width here.
            mLinePaint.setStrokeWidth(set instanceof LineDataSet ? ((LineDataSet) set).getLineWidth() : 1f);
            c.drawPath(mLinePath, mLinePaint);
        }
    }
}
