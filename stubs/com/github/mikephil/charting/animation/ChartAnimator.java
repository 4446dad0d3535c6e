// Stand-in for MPAndroidChart (com.github.mikephil.charting): animates the share of a chart's data that is drawn.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener mListener;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;

    /** listener is told of every animation step (the chart redraws). */
    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    /** Reveals the data from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        mPhaseX = 0f;
        start(durationMillis, a -> mPhaseX = (float) a.getAnimatedValue());
    }

    /** Grows the values from zero over durationMillis. */
    public void animateY(int durationMillis) {
        mPhaseY = 0f;
        start(durationMillis, a -> mPhaseY = (float) a.getAnimatedValue());
    }

    /** Both at once, each with its own duration. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        animateX(durationMillisX);
        animateY(durationMillisY);
    }

    /** The share of entries drawn along x, 0 to 1. */
    public float getPhaseX() {
        return mPhaseX;
    }

    /** The share of each value drawn along y, 0 to 1. */
    public float getPhaseY() {
        return mPhaseY;
    }

    private void start(int durationMillis, ValueAnimator.AnimatorUpdateListener phase) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(phase);
        if (mListener != null) {
            animator.addUpdateListener(mListener);
        }
        animator.start();
    }
}
