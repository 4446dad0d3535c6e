/*
 * Base class for vertical route tabs. bindRouteData rebuilds the label row from the route's
 * labels, caps the count while the tab is unselected, and ends with updateTabView. setSelected
 * shows or hides the indicator and swaps the background to getTabBackgroundDrawable, and
 * onSelectedChanged calls it before handing over to the superclass. Subclasses override the
 * layout, background and vehicle hooks, and some rebuild the labels after calling this
 * bindRouteData.
 */
package com.baidu.navisdk.routetab.view.item.vertical;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.routetab.data.RouteTabData;
import com.baidu.navisdk.routetab.view.item.single.SingleRouteTabItem;
import com.baidu.navisdk.ui.widget.BNTabLabelTextView;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;

/**
 * 常规单版本的路线Tab基础类
 * <p>
 * 汽车使用而用于区分标签对比 作单独处理
 */
public abstract class SingleRouteTabVerticalItem extends SingleRouteTabItem {

    public SingleRouteTabVerticalItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleRouteTabVerticalItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SingleRouteTabVerticalItem(Context context) {
        super(context);
    }

    @Override
    protected abstract String getTAG();

    @Override
    @LayoutRes
    protected int getLayoutResource() {
        return R.layout.nsdk_layout_route_tab_vertical_item;
    }

    /**
     * tab icon 背景 drawable
     */
    @Override
    protected int getTabBackgroundDrawable() {
        return R.drawable.nsdk_drawable_tab_vertical_selected_bg;
    }

    @Override
    public void bindRouteData(@NonNull RouteTabData.RouteItemData routeItemData) {
        // Without a label container the labels are skipped, but updateTabView still runs.
        if (labelContainer != null) {
            labelContainer.removeAllViews();

            // 添加标签
            ArrayList<RouteTabData.RouteItemData.RouteLabelData> labelDatas = routeItemData.getLabels();
            int segCount = labelDatas.size();

            // 未选中时限制标签数量
            if (!isSelected() && getUnSelectMaxLabels() > 0) {
                // A cap of zero or less means no limit; with 4 labels and a cap of 2, an
                // unselected tab shows the first two and a selected tab shows all four.
                segCount = Math.min(getUnSelectMaxLabels(), segCount);
            }

            for (int i = 0; i < segCount; i++) {

                BNTabLabelTextView labelTextView = new BNTabLabelTextView(getContext());
                LinearLayout.LayoutParams textLayoutParam;
                // Labels after the first get a 2dp left margin as spacing; the first one sits
                // flush.
                if (i == 0) {
                    textLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    textLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    int textPadding = ScreenUtil.getInstance().dip2px(2);
                    textLayoutParam.leftMargin = textPadding;
                }
                labelTextView.setLayoutParams(textLayoutParam);

                applyLabelType(labelDatas.get(i).type, labelTextView);

                labelContainer.addView(labelTextView);

                // colorText is applied only when the tab is selected and has exactly one label.
                if (labelDatas.size() == 1 && isSelected()) {
                    // 路线标签颜色文案
                    labelTextView.setText(labelDatas.get(i).text, labelDatas.get(i).colorText);
                } else {
                    labelTextView.setText(labelDatas.get(i).text);
                }

                // 更新标签背景及文字颜色
                if (isSelected()) {
                    // Selected: a label with an icon gets white text on the label background
                    // drawable, and a plain label gets labelTextColor on the background for its
                    // colorType. Unselected: icons are cleared and every label uses the background
                    // for colorType 3.
                    labelTextView.setLabelIcon(labelDatas.get(i).icon);

                    if (TextUtils.isEmpty(labelDatas.get(i).icon)) {
                        labelTextView.setTextColor(Color.parseColor(labelTextColor));
                        labelTextView.setBackgroundColor(getLabelBackgroundColor(labelDatas.get(i).colorType));
                    } else {
                        labelTextView.setTextColor(Color.parseColor("#FFFFFF"));
                        labelTextView.setBackground(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_shape_ne_tab_label_bg));
                    }

                } else {
                    // 标签未选中状态下，不显示图标
                    labelTextView.setLabelIcon("");
                    labelTextView.setTextColor(Color.parseColor(labelTextColor));
                    labelTextView.setBackgroundColor(getLabelBackgroundColor(3));
                }
                labelTextView.setTextSize(15);
            }
        }

        updateTabView();
    }

    @Override
    public void onSelectedChanged(boolean selected, int selectedIndex, float selectedProgress) {
        // Sets the state first, so the superclass already sees the new isSelected() value.
        setSelected(selected);
        super.onSelectedChanged(selected, selectedIndex, selectedProgress);
    }

    /**
     * 布局特殊 选中项 设置布局背景色
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selectedIndicator != null) {
            selectedIndicator.setVisibility(selected ? VISIBLE : GONE);
        }
        // The tab background appears only while selected; unselected tabs have no background.
        if (selected) {
            setBackgroundResource(getTabBackgroundDrawable());
        } else {
            setBackground(null);
        }
    }

}
