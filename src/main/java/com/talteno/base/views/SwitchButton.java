/*
 * Draws a pill-shaped on/off switch and toggles it when a touch is released. The track is filled
 * with the active color. An inactive-colored copy is then scaled toward the right end, and a round
 * thumb is shifted along the track. animationProgress counts down from 1 to 0 across redraws to
 * move both. A tap sets the progress to 1, flips checked and notifies the listener; setChecked
 * changes the state without notifying.
 */
package com.talteno.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import res.R;

public class SwitchButton extends View {

    private final int activeColor;

    private static final double HALF_VALUE = 0.5;
    private static final int ZERO = 0;

    private final Paint paint;
    private int cornerRadius;

    /**
     * Set to 1 by a tap and lowered by 0.1 in each onDraw until it reaches 0, so a toggle animates
     * over about ten frames.
     */
    private float animationProgress;
    private boolean checked;
    /**
     * Mirrors setClickable. When false, touches go to View.onTouchEvent and the thumb is filled
     * with the inactive color instead of white.
     */
    private boolean clickable;

    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.paint = new Paint();
        this.animationProgress = 0;
        this.checked = false;
        this.clickable = true;

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SwitchButton);

        this.activeColor = typedArray.getColor(R.styleable.SwitchButton_activeColor,
            context.getResources().getColor(R.color.switch_active));
        typedArray.recycle();

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public boolean isChecked() {
        return this.checked;
    }

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return this.listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF rectF;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);

        this.paint.setColor(this.activeColor);
        Rect rect1 = new Rect(ZERO, ZERO, getWidth(), getHeight());
        rectF = new RectF(rect1);
        canvas.drawRoundRect(rectF, cornerRadius / 2.0F,
            cornerRadius / 2.0F, this.paint);

        canvas.save();
        this.paint.setColor(getContext().getResources().getColor(R.color.switch_inactive));
        animationProgress -= 0.1F;
        if (animationProgress > 0) {

        } else {
            animationProgress = 0;
        }

        // When checked, scale runs from 1 down to 0, so the inactive layer shrinks into its pivot
        // at the right end (x = width - height/2) and uncovers the active track. When unchecked,
        // it runs from 0 up to 1 and covers the track again.
        float scale = checked ? animationProgress : 1 - animationProgress;
        canvas.scale(scale, scale, getWidth() - getHeight() / 2f,
            (float) rect1.centerY());
        canvas.drawRoundRect(rectF, cornerRadius / 2.0F,
            cornerRadius / 2.0F, this.paint);

        this.paint.setColor(getContext().getResources().getColor(R.color.switch_inactive));
        Rect rect = new Rect(ZERO, ZERO, getWidth(), getHeight());
        rectF = new RectF(rect);
        canvas.drawRoundRect(rectF, this.cornerRadius / 2.0F,
            this.cornerRadius / 2.0F, this.paint);
        canvas.restore();

        // The checked thumb moves left to right. With width 100 and height 50, its shift goes from
        // 5 at progress 0.9 to 50 at progress 0; the unchecked thumb makes the reverse move.
        canvas.translate(
            (this.getWidth() - this.getHeight())
                * (this.checked ? 1 - animationProgress : animationProgress)
            , 0);
        paint.setColor(getContext().getResources().getColor(R.color.switch_thumb_edge));
        // The thumb radius is height/2 - height/10, for example 20 px for a 50 px tall switch. It
        // is centered in the left square before translation.
        canvas.drawCircle(getHeight() / 2.0F, getHeight() / 2.0F,
            getHeight() / 2.0F - ZERO - getHeight() / 10f, this.paint);
        if (clickable) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(getContext().getResources().getColor(R.color.switch_inactive));
        }
        canvas.drawCircle(getHeight() / 2.0F, getHeight() / 2.0F,
            getHeight() / 2.0F - ZERO - getHeight() / 10f, this.paint);
        // 动画未结束时继续重绘
        if (scale <= 0) {

        } else {
            this.paint.reset();
            this.invalidate();
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always half the width, whatever the height spec says. The width spec's size is
        // used whatever its mode.
        int height = (int) (width * HALF_VALUE);
        // onDraw halves cornerRadius, so the track ends are full semicircles: width 100 gives
        // height 50 and corner radius 25.
        cornerRadius = height;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        // Action 0 is ACTION_DOWN. It is consumed so that the later ACTION_UP (1) reaches this
        // view and toggles it.
        if (action != 0) {
            if (action == 1) {
                animationProgress = 1.0f;
                checked = !checked;

                OnCheckedChangeListener listener = this.listener;
                if (listener != null) {
                    listener.onCheckedChanged(checked);
                }
                invalidate();
            }
        } else {
            return true;
        }
        return super.onTouchEvent(event);
    }


    public void setChecked(boolean checked) {
        // Only changes the state and redraws. The listener is not called and animationProgress is
        // left as it is, so a switch at rest jumps straight to the new position.
        this.checked = checked;
        invalidate();
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        this.clickable = clickable;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        listener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
