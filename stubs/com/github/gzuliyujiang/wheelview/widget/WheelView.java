// Stand-in for AndroidPicker's wheel view (com.github.gzuliyujiang.wheelview): a vertical wheel that holds a list, a selected position and its display settings.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.TextProvider;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its items in a column with the selected one in the middle. Dragging moves the selection
 * one item per row height; with cyclic scrolling the list wraps around at both ends.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final List<Object> data = new ArrayList<>();
    private int currentPosition;
    private Object pendingDefaultValue;
    private int pendingDefaultPosition = -1;
    private WheelFormatter formatter;
    private OnWheelChangedListener onWheelChangedListener;
    @StyleRes
    private int style;
    private boolean cyclicEnabled;
    private boolean curtainEnabled;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint curtainPaint = new Paint();
    private final int itemHeight;
    private float lastTouchY;
    private float dragOffset;

    public WheelView(@NonNull Context context) {
        this(context, null);
    }

    public WheelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        curtainPaint.setColor(0x1A000000);
    }

    public void setData(@Nullable List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        currentPosition = 0;
        if (pendingDefaultValue != null) {
            int index = findIndex(pendingDefaultValue);
            if (index >= 0) {
                currentPosition = index;
            }
        } else if (pendingDefaultPosition >= 0 && pendingDefaultPosition < data.size()) {
            currentPosition = pendingDefaultPosition;
        }
        requestLayout();
        invalidate();
    }

    @NonNull
    public List<?> getData() {
        return data;
    }

    /** Selects the item equal to {@code value} (or showing it as text), now or once data is set. */
    public void setDefaultValue(@Nullable Object value) {
        pendingDefaultValue = value;
        pendingDefaultPosition = -1;
        if (value != null) {
            int index = findIndex(value);
            if (index >= 0) {
                select(index, false);
            }
        }
    }

    /** Selects the item at {@code position}, now or once data is set; out-of-range positions are ignored. */
    public void setDefaultPosition(int position) {
        pendingDefaultPosition = position;
        pendingDefaultValue = null;
        if (position >= 0 && position < data.size()) {
            select(position, false);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** The selected item, or null while the wheel is empty. */
    @Nullable
    public <T> T getCurrentItem() {
        if (data.isEmpty()) {
            return null;
        }
        @SuppressWarnings("unchecked")
        T item = (T) data.get(currentPosition);
        return item;
    }

    public void setFormatter(@Nullable WheelFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnWheelChangedListener(@Nullable OnWheelChangedListener listener) {
        this.onWheelChangedListener = listener;
    }

    /** Keeps the style resource the wheel is dressed with. */
    public void setStyle(@StyleRes int style) {
        // The style is only stored and never read by drawing, which always uses the fixed 40dp
        // rows, 16sp text and black or grey colours set in the constructor; the library's wheel
        // applies the style's attributes to itself.
        this.style = style;
        invalidate();
    }

    public void setCyclicEnabled(boolean enabled) {
        this.cyclicEnabled = enabled;
        invalidate();
    }

    public void setCurtainEnabled(boolean enabled) {
        this.curtainEnabled = enabled;
        invalidate();
    }

    /** The text shown for {@code item}: the formatter's, else the item's own text. */
    @NonNull
    public String formatItem(@Nullable Object item) {
        if (item == null) {
            return "";
        }
        if (formatter != null) {
            return formatter.formatItem(item);
        }
        if (item instanceof TextProvider) {
            return ((TextProvider) item).provideText();
        }
        return item.toString();
    }

    private int findIndex(@NonNull Object value) {
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (value.equals(item)) {
                return i;
            }
        }
        String text = value.toString();
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (text.equals(String.valueOf(item)) || text.equals(formatItem(item))) {
                return i;
            }
        }
        return -1;
    }

    private void select(int position, boolean notify) {
        if (position == currentPosition) {
            return;
        }
        currentPosition = position;
        invalidate();
        if (notify && onWheelChangedListener != null) {
            onWheelChangedListener.onWheelSelected(this, position);
        }
    }

    private int wrap(int position) {
        int size = data.size();
        return ((position % size) + size) % size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        if (curtainEnabled) {
            canvas.drawRect(getPaddingLeft(), centerY - itemHeight / 2f,
                    getWidth() - getPaddingRight(), centerY + itemHeight / 2f, curtainPaint);
        }
        if (data.isEmpty()) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        int half = VISIBLE_ITEMS / 2;
        for (int offset = -half; offset <= half; offset++) {
            int position = currentPosition + offset;
            if (cyclicEnabled) {
                position = wrap(position);
            } else if (position < 0 || position >= data.size()) {
                continue;
            }
            textPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            textPaint.setFakeBoldText(offset == 0);
            float y = centerY + offset * itemHeight + dragOffset + baseline;
            canvas.drawText(formatItem(data.get(position)), centerX, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                while (Math.abs(dragOffset) >= itemHeight) {
                    int step = dragOffset > 0 ? -1 : 1;
                    int next = currentPosition + step;
                    if (cyclicEnabled) {
                        next = wrap(next);
                    } else if (next < 0 || next >= data.size()) {
                        dragOffset = 0;
                        break;
                    }
                    dragOffset += step * itemHeight;
                    // The listener fires for every row a drag passes and there is no fling,
                    // whereas the library's wheel scrolls on with inertia and reports the item it
                    // comes to rest on.
                    select(next, true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag shorter than one row is dropped here, so the wheel stays on its item; the
                // library's wheel snaps to the nearest item when the finger lifts.
                dragOffset = 0;
                invalidate();
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
