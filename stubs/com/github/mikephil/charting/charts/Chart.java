// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart view (axes, viewport, touch, highlights, markers).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A plain chart view: it keeps the data, axes and settings the app gives it, shows a window of
 * the x range that can be dragged and moved, draws grid lines and axis labels (through the axis
 * formatters), lets subclasses draw the data, highlights values on tap or on request and draws the
 * marker at the highlighted value. Zooming is not done; the y range is always shown whole.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    /**
     * The legend and description are kept for the app to set up but are never drawn by this stub;
     * the library's chart draws both by default.
     */
    protected Legend mLegend;
    protected Description mDescription;
    protected IMarker mMarker;
    /** The values highlighted now, or null. */
    protected Highlight[] mIndicesToHighlight;

    private Transformer mLeftAxisTransformer;
    private Transformer mRightAxisTransformer;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private GestureDetector mGestureDetector;
    private ChartTouchListener.ChartGesture mLastGesture = ChartTouchListener.ChartGesture.NONE;
    private ValueAnimator mMoveAnimator;
    private Paint mLabelPaint;
    private Paint mGridPaint;
    private Paint mInfoPaint;

    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDoubleTapToZoom = true;
    private boolean mDrawGridBackground = false;
    private boolean mAutoScaleMinMax = false;
    /** The farthest (dp) a tap may be from a value to highlight it. */
    private float mMaxHighlightDistance = 500f;
    private float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    private float mVisibleXRangeMinimum = 0f;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    /** The x value at the left edge of the content area. */
    private float mViewLeftX = Float.NaN;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Sets up the parts of the chart; called once from the constructors. */
    protected void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLegend = new Legend();
        mDescription = new Description();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    // ---- data ----

    public T getData() {
        return mData;
    }

    /** Shows new data: highlights are dropped and the axes are fitted to it. */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data == null) {
            invalidate();
            return;
        }
        notifyDataSetChanged();
    }

    /** Refits the axes, offsets and visible window after the data changed; then redraws. */
    public void notifyDataSetChanged() {
        if (mData == null || mData.isEmpty()) {
            invalidate();
            return;
        }
        calcMinMax();
        mAxisLeft.computeAxisValues(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRight.computeAxisValues(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        calculateOffsets();
        mViewLeftX = clampLeft(Float.isNaN(mViewLeftX) ? mXAxis.mAxisMinimum : mViewLeftX);
        invalidate();
    }

    /** Fits the axes to the data. */
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    /** Removes the data and the highlights. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    // ---- components ----

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public boolean isInverted(YAxis.AxisDependency axis) {
        return (axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft).isInverted();
    }

    /** The content area (px): the view less the offsets and the label space. */
    public RectF getContentRect() {
        return mViewPortHandler.getContentRect();
    }

    // ---- settings ----

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    /** Kept; zooming is not done by this stand-in. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Kept; zooming is not done by this stand-in. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Kept; zooming is not done by this stand-in. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    /** Kept; the grid background is not drawn by this stand-in. */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Kept; the y range always covers all the data. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMax = enabled;
    }

    /** Sets the farthest (dp) a tap may be from a value to highlight it. */
    public void setMaxHighlightDistance(float distDp) {
        mMaxHighlightDistance = distDp;
    }

    /** Adds space (dp) around the content area. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
        calculateOffsets();
    }

    /** Adds space (dp) right of the content area. */
    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
        calculateOffsets();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    // ---- animation ----

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimator.animateXY(durationMillisX, durationMillisY);
    }

    // ---- visible window ----

    /** The visible x range is never wider than this. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        mViewLeftX = clampLeft(mViewLeftX);
        invalidate();
    }

    /** The visible x range is never narrower than this. */
    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        mViewLeftX = clampLeft(mViewLeftX);
        invalidate();
    }

    /** The lowest x value shown. */
    public float getLowestVisibleX() {
        if (Float.isNaN(mViewLeftX)) {
            return mXAxis.mAxisMinimum;
        }
        return Math.max(mXAxis.mAxisMinimum, mViewLeftX);
    }

    /** Moves the left edge of the window to xValue (as far as the data allows). */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        cancelMove();
        // yValue and axis are ignored because the whole y range is always shown; the library's
        // chart also centres the view vertically on yValue, here and in the animated move.
        mViewLeftX = clampLeft(xValue);
        invalidate();
    }

    /** Moves the left edge of the window to xValue over duration ms. */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        cancelMove();
        float from = Float.isNaN(mViewLeftX) ? mXAxis.mAxisMinimum : mViewLeftX;
        float to = clampLeft(xValue);
        mMoveAnimator = ValueAnimator.ofFloat(from, to);
        mMoveAnimator.setDuration(duration);
        mMoveAnimator.addUpdateListener(a -> {
            mViewLeftX = (float) a.getAnimatedValue();
            invalidate();
        });
        mMoveAnimator.start();
    }

    private void cancelMove() {
        if (mMoveAnimator != null) {
            mMoveAnimator.cancel();
            mMoveAnimator = null;
        }
    }

    /** The width (x units) of the window: the axis range within the set minimum and maximum. */
    private float visibleXRange() {
        float range = Math.min(mXAxis.mAxisRange, mVisibleXRangeMaximum);
        range = Math.max(range, mVisibleXRangeMinimum);
        return range > 0f ? range : 1f;
    }

    private float clampLeft(float x) {
        if (Float.isNaN(x)) {
            return x;
        }
        float maxLeft = mXAxis.mAxisMaximum - visibleXRange();
        float left = Math.min(x, maxLeft);
        return Math.max(left, mXAxis.mAxisMinimum);
    }

    private void prepareTransformers() {
        float left = Float.isNaN(mViewLeftX) ? mXAxis.mAxisMinimum : mViewLeftX;
        float range = visibleXRange();
        mLeftAxisTransformer.prepareMatrixValuePx(left, range, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(left, range, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    // ---- highlighting ----

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** Highlights the entry nearest to x in the data set at dataSetIndex and tells the listener; an invalid index clears. */
    public void highlightValue(float x, int dataSetIndex) {
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        Entry e = set == null ? null : set.getEntryForXValue(x, Float.NaN);
        highlightValue(e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex), true);
    }

    /** Highlights high (null clears) and, if callListener, tells the value-selected listener. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        mIndicesToHighlight = e == null ? null : new Highlight[]{high};
        if (callListener && mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    /** The highlight for a tap at x/y (px): the highlightable entry nearest in x, if close enough. */
    private Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        prepareTransformers();
        float[] value = {x, y};
        mLeftAxisTransformer.pixelsToValue(value);
        Highlight best = null;
        float bestDistance = Utils.convertDpToPixel(mMaxHighlightDistance);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(value[0], Float.NaN);
            if (e == null) {
                continue;
            }
            float[] px = {e.getX(), e.getY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(px);
            float distance = Math.abs(px[0] - x);
            if (distance <= bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(getContext(), new GestureHandler());
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            cancelMove();
            mLastGesture = ChartTouchListener.ChartGesture.NONE;
            if (mGestureListener != null) {
                mGestureListener.onChartGestureStart(event, mLastGesture);
            }
        }
        mGestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
            if (mGestureListener != null) {
                mGestureListener.onChartGestureEnd(event, mLastGesture);
            }
        }
        return true;
    }

    private final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!mDragEnabled) {
                return false;
            }
            mLastGesture = ChartTouchListener.ChartGesture.DRAG;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            float width = mViewPortHandler.contentWidth();
            if (width > 0f) {
                float start = Float.isNaN(mViewLeftX) ? mXAxis.mAxisMinimum : mViewLeftX;
                mViewLeftX = clampLeft(start + distanceX * visibleXRange() / width);
                invalidate();
            }
            if (mGestureListener != null) {
                mGestureListener.onChartTranslate(e2, -distanceX, -distanceY);
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
            if (mGestureListener != null) {
                mGestureListener.onChartSingleTapped(e);
            }
            // A tap here always tries to highlight; the library's chart has a highlight-per-tap
            // setting, on by default, that this stub lacks.
            Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
            boolean same = h != null && mIndicesToHighlight != null && h.equalTo(mIndicesToHighlight[0]);
            // Tapping the highlighted value again clears it.
            highlightValue(same ? null : h, true);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // This only reports the double tap, whereas the library's chart zooms in here when
            // double-tap zoom is on, as it is by default; this stub stores that setting but never
            // reads it.
            mLastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
            if (mGestureListener != null) {
                mGestureListener.onChartDoubleTapped(e);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
            if (mGestureListener != null) {
                mGestureListener.onChartLongPressed(e);
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // This only reports the fling, whereas the library's chart by default keeps scrolling
            // after a drag with decelerating speed; here the window stops where the drag ended.
            if (mGestureListener != null) {
                mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
            }
            return true;
        }
    }

    // ---- layout and drawing ----

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // No child views.
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
    }

    /** Sizes the content area: the extra offsets plus room for the labels of the enabled axes. */
    private void calculateOffsets() {
        float left = Utils.convertDpToPixel(mExtraLeftOffset);
        float top = Utils.convertDpToPixel(mExtraTopOffset);
        float right = Utils.convertDpToPixel(mExtraRightOffset);
        float bottom = Utils.convertDpToPixel(mExtraBottomOffset);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            bottom += mXAxis.getTextSize() + mXAxis.getYOffset();
        }
        if (mData != null && !mData.isEmpty()) {
            left += labelSpace(mAxisLeft);
            right += labelSpace(mAxisRight);
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private float labelSpace(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mLabelPaint.setTextSize(axis.getTextSize());
        float widest = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            widest = Math.max(widest, mLabelPaint.measureText(axis.getFormattedLabel(i)));
        }
        return widest + axis.getXOffset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.isEmpty()) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        mViewLeftX = clampLeft(Float.isNaN(mViewLeftX) ? mXAxis.mAxisMinimum : mViewLeftX);
        prepareTransformers();
        float lowest = getLowestVisibleX();
        mXAxis.computeAxisValues(lowest, lowest + visibleXRange());

        // Only grid lines and labels are drawn, with no axis lines and no limit lines; the
        // library's chart draws the axis line of each enabled axis by default.
        drawGrid(canvas);
        if (mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                h.setDraw(Float.NaN, Float.NaN);
            }
        }
        int clip = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawChartData(canvas);
        canvas.restoreToCount(clip);
        drawLabels(canvas);
        drawMarkers(canvas);
    }

    /** Draws the data (and its highlights); the chart types that draw data override this. */
    protected void drawChartData(Canvas c) {
    }

    private void drawGrid(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        float[] pt = new float[2];
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            setupGridPaint(mXAxis);
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                pt[0] = mXAxis.mEntries[i];
                pt[1] = 0f;
                mLeftAxisTransformer.pointValuesToPixel(pt);
                c.drawLine(pt[0], content.top, pt[0], content.bottom, mGridPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
                continue;
            }
            setupGridPaint(axis);
            for (int i = 0; i < axis.mEntryCount; i++) {
                pt[0] = 0f;
                pt[1] = axis.mEntries[i];
                getTransformer(axis.getAxisDependency()).pointValuesToPixel(pt);
                c.drawLine(content.left, pt[1], content.right, pt[1], mGridPaint);
            }
        }
    }

    private void setupGridPaint(AxisBase axis) {
        mGridPaint.setColor(axis.getGridColor());
        mGridPaint.setStrokeWidth(axis.getGridLineWidth());
        mGridPaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawLabels(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        float[] pt = new float[2];
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            setupLabelPaint(mXAxis, Paint.Align.CENTER);
            float y = content.bottom + mXAxis.getYOffset() + mXAxis.getTextSize();
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                pt[0] = mXAxis.mEntries[i];
                pt[1] = 0f;
                mLeftAxisTransformer.pointValuesToPixel(pt);
                if (mViewPortHandler.isInBoundsLeft(pt[0]) && mViewPortHandler.isInBoundsRight(pt[0])) {
                    // kept whole inside the view
                    String label = mXAxis.getFormattedLabel(i);
                    // Every label is pulled inside the view here; the library's chart shifts only
                    // the first and last label to avoid clipping, and only when that option is
                    // enabled on the x-axis.
                    float half = mLabelPaint.measureText(label) / 2f;
                    c.drawText(label, Math.max(half, Math.min(getWidth() - half, pt[0])), y, mLabelPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
                continue;
            }
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            setupLabelPaint(axis, left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? content.left - axis.getXOffset() : content.right + axis.getXOffset();
            for (int i = 0; i < axis.mEntryCount; i++) {
                pt[0] = 0f;
                pt[1] = axis.mEntries[i];
                getTransformer(axis.getAxisDependency()).pointValuesToPixel(pt);
                c.drawText(axis.getFormattedLabel(i), x, pt[1] + axis.getTextSize() / 2.5f, mLabelPaint);
            }
        }
    }

    private void setupLabelPaint(AxisBase axis, Paint.Align align) {
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTextSize(axis.getTextSize());
        mLabelPaint.setTextAlign(align);
    }

    /** Draws the marker at each highlighted value that is in the window. */
    private void drawMarkers(Canvas c) {
        if (mMarker == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null) {
                continue;
            }
            float[] pos = {h.getDrawX(), h.getDrawY()};
            if (Float.isNaN(pos[0])) {
                pos[0] = e.getX();
                pos[1] = e.getY() * mAnimator.getPhaseY();
                getTransformer(set.getAxisDependency()).pointValuesToPixel(pos);
            }
            if (!mViewPortHandler.isInBoundsLeft(pos[0]) || !mViewPortHandler.isInBoundsRight(pos[0])) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(c, pos[0], pos[1]);
        }
    }
}
