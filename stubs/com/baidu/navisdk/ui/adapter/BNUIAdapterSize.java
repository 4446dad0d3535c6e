// Stand-in for the navigation SDK's UI size adapter: sizes and colours from the resources of the attached context; with scaling on, a tagged widget's size is scaled by its zoom factor for the orientation (portrait unless attached in landscape), others by the given factor pair (portrait, landscape).
package com.baidu.navisdk.ui.adapter;

import android.content.Context;
import android.content.res.Configuration;

import com.baidu.navisdk.model.datastruct.WidgetZoomFactor;
import com.baidu.navisdk.ui.adapter.i.IBNUIAdapterSize;

import java.util.HashMap;

import kotlin.Pair;

public class BNUIAdapterSize implements IBNUIAdapterSize {
    private Context context;
    private int uiMode;
    private final boolean isScale;
    private final HashMap<String, WidgetZoomFactor> zoomFactors;
    private final Pair<Float, Float> factor;

    public BNUIAdapterSize(Context context, int uiMode, boolean isScale, HashMap<String, WidgetZoomFactor> zoomFactors,
                           Pair<Float, Float> factor) {
        this.context = context;
        this.uiMode = uiMode;
        this.isScale = isScale;
        this.zoomFactors = zoomFactors;
        this.factor = factor;
    }

    @Override
    public void attach(Context context, int uiMode) {
        this.context = context;
        this.uiMode = uiMode;
    }

    private boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private float scale(String tag) {
        if (!isScale) {
            return 1f;
        }
        WidgetZoomFactor zoom = tag == null || zoomFactors == null ? null : zoomFactors.get(tag);
        if (zoom != null) {
            return isLandscape() ? zoom.getLand() : zoom.getPort();
        }
        if (factor != null) {
            Float value = isLandscape() ? factor.getSecond() : factor.getFirst();
            return value == null ? 1f : value;
        }
        return 1f;
    }

    @Override
    public int getDimensionPixelSize(int resId) {
        return Math.round(context.getResources().getDimensionPixelSize(resId) * scale(null));
    }

    @Override
    public int getResColor(int resId) {
        return context.getResources().getColor(resId, null);
    }

    @Override
    public int getTagDimension(String dimenTag, int resId) {
        return Math.round(context.getResources().getDimension(resId) * scale(dimenTag));
    }

    @Override
    public float dip2px(float dip) {
        return dip * context.getResources().getDisplayMetrics().density * scale(null);
    }

    @Override
    public int getTagColor(String colorTag, int resId) {
        return getResColor(resId);
    }

    @Override
    public int getTagDimensionPixelSize(String tagDimension, int resId) {
        return Math.round(context.getResources().getDimensionPixelSize(resId) * scale(tagDimension));
    }

    @Override
    public float getTextSize(String sizeTag, float sp) {
        return sp * scale(sizeTag);
    }
}
