/*
 * Clips an image view to a rounded rectangle whose four corner radii come from XML attributes.
 * init reads the radii once, onLayout records the view size, and onDraw clips the canvas with a
 * rounded path before the image is drawn.
 */
package com.talteno.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import res.R;

public class RoundedImageView extends AppCompatImageView {

    /**
     * 10 px is both the default for every radius attribute and the value that marks a corner as
     * taking the shared radius.
     */
    private static final int DEFAULT_VALUE = 10;

    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    float viewWidth;
    float viewHeight;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta =
            context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        int radius = ta.getDimensionPixelOffset(R.styleable.RoundedImageView_radius, DEFAULT_VALUE);
        topLeftRadius = ta.getDimensionPixelOffset(R.styleable.RoundedImageView_topLeftRadius, DEFAULT_VALUE);
        topRightRadius = ta.getDimensionPixelOffset(R.styleable.RoundedImageView_topRightRadius, DEFAULT_VALUE);
        bottomLeftRadius = ta.getDimensionPixelOffset(R.styleable.RoundedImageView_bottomLeftRadius, DEFAULT_VALUE);
        bottomRightRadius = ta.getDimensionPixelOffset(R.styleable.RoundedImageView_bottomRightRadius, DEFAULT_VALUE);
        // A corner reading exactly 10 px, whether missing or set to 10 px, takes the shared
        // radius. With radius 20 px and topLeftRadius unset, the top-left corner becomes 20 px.
        if (topLeftRadius == DEFAULT_VALUE) {
            topLeftRadius = radius;
        }
        if (topRightRadius == DEFAULT_VALUE) {
            topRightRadius = radius;
        }
        if (bottomRightRadius == DEFAULT_VALUE) {
            bottomRightRadius = radius;
        }
        if (bottomLeftRadius == DEFAULT_VALUE) {
            bottomLeftRadius = radius;
        }
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout both sizes are 0. Views 12 px or smaller on either side are
        // drawn unclipped.
        if (viewWidth > 12 && viewHeight > 12) {
            //使用path来裁剪图像
            Path path = new Path();
            // addRoundRect takes x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so each corner repeats its value to get a circular arc.
            float[] rids =
                new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
            path.addRoundRect(new RectF(0, 0, viewWidth, viewHeight), rids,
                Path.Direction.CW);
            // Clipping happens before super.onDraw so the image is painted only inside the rounded
            // path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //获取当前ImageView的宽和高
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
