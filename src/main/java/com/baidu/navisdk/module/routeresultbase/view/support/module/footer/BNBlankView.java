/*
 * Blank view that reserves vertical space for a footer: the width comes from the normal measure
 * pass and the height is forced to footerHeight.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.module.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

public class BNBlankView extends View {
    private int footerHeight;

    public BNBlankView(Context context, @Nullable AttributeSet attrs, int footerHeight) {
        super(context, attrs);
        this.footerHeight = footerHeight;
    }

    @Override
    protected void onMeasure(int w, int h) {
        super.onMeasure(w, h);
        // A non-positive height means the default is used: the footer dimension plus 20dp. The
        // result is stored in the field, so later measure passes reuse it.
        if (footerHeight <= 0) {
            footerHeight = JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rr_bottom_footer_height) + ScreenUtil.getInstance().dip2px(20);
        }
        setMeasuredDimension(getMeasuredWidth(), footerHeight);
    }
}
