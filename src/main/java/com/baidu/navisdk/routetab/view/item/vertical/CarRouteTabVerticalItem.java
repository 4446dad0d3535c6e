/*
 * Vertical tab for car routes. bindRouteData lets the base class build its default labels and run
 * updateTabView, then, if the route has labels, replaces them with BNMultiTabLabelTextView items
 * separated by divider lines. The selection decides icons and colors, and matchesVehicleFlag
 * chooses the cloud tab flag based on whether the request is for a two-wheeler.
 */
package com.baidu.navisdk.routetab.view.item.vertical;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.routetab.data.RouteTabData;
import com.baidu.navisdk.ui.widget.BNMultiTabLabelTextView;
import com.baidu.navisdk.yellowtipdata.model.CloudRouteTabModel;

import java.util.ArrayList;

/**
 * 汽车 路线搜索结果 tab
 */
public class CarRouteTabVerticalItem extends SingleRouteTabVerticalItem {

    public CarRouteTabVerticalItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarRouteTabVerticalItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CarRouteTabVerticalItem(Context context) {
        super(context);
    }

    @Override
    protected String getStaticVehicleType() {
        return "1";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.nsdk_layout_car_route_tab_vertical_item;
    }

    @Override
    protected String getTAG() {
        return "CarRouteTabVerticalItem";
    }

    /**
     * tab icon 背景 drawable
     */
    @Override
    protected int getTabBackgroundDrawable() {
        return R.drawable.nsdk_drawable_tab_vertical_selected_bg;
    }

    /**
     * 汽车类型标签需要做特殊处理
     */
    @Override
    public void bindRouteData(@NonNull RouteTabData.RouteItemData routeItemData) {
        super.bindRouteData(routeItemData);
        if (labelContainer != null) {
            // 添加标签
            ArrayList<RouteTabData.RouteItemData.RouteLabelData> labelDatas = routeItemData.getLabels();
            // With no labels it returns after the base call, which has already rebuilt the
            // container and refreshed the tab, so the base result stays.
            if (labelDatas == null || labelDatas.size() < 1) {
                return;
            }

            // Removes the base class's labels so only the rebuilt ones remain.
            labelContainer.removeAllViews();

            // 多标签之间以竖线分割
            boolean isSelected = isSelected();

            for (int i = 0; i < labelDatas.size(); i++) {

                BNMultiTabLabelTextView labelTextView = new BNMultiTabLabelTextView(getContext());
                LinearLayout.LayoutParams textLayoutParam;
                textLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                labelTextView.setLayoutParams(textLayoutParam);
                applyLabelType(labelDatas.get(i).type, labelTextView);
                // Every label except the last shows a divider; with 3 labels, the first two get
                // one.
                labelTextView.setLabelLineVisible(i != labelDatas.size() - 1);

                // The two-argument setText with colorText is used only when the tab is selected
                // and has exactly one label.
                if (labelDatas.size() == 1 && isSelected()) {
                    // 路线标签颜色文案
                    labelTextView.setText(labelDatas.get(i).text, labelDatas.get(i).colorText);
                } else {
                    labelTextView.setText(labelDatas.get(i).text);
                }

                labelTextView.setTextBold(false);
                labelTextView.setTextSize(15);

                // 更新标签图标及文字颜色
                if (isSelected) {
                    labelTextView.setLabelIcon(labelDatas.get(i).icon);

                    if (TextUtils.isEmpty(labelDatas.get(i).icon)) {
                        labelTextView.setTextColor(Color.parseColor(labelTextColor));
                    } else {
                        labelTextView.setTextColor(Color.parseColor("#FFFFFF"));
                    }

                } else {
                    // 未选中状态下，不显示图标
                    labelTextView.setLabelIcon("");
                    labelTextView.setTextColor(Color.parseColor(labelTextColor));
                }

                labelContainer.addView(labelTextView);
            }
        }
        updateTabView();
    }

    /**
     * 汽车tab对应包含匹配的路线类型
     * @param tabTag 当前路线Tab的全部route type标签
     * @param isTwoWheel 是否为两轮车
     */
    @Override
    protected boolean matchesVehicleFlag(CloudRouteTabModel.RouteTabTag tabTag, Boolean isTwoWheel){
        // Two-wheeler requests test flag value 2 of the tab type, others flag value 1.
        if(isTwoWheel){
            return CloudRouteTabModel.RouteFlagChecker.hasFlag(tabTag.getTabType(), 2);
        } else {
            return CloudRouteTabModel.RouteFlagChecker.hasFlag(tabTag.getTabType(), 1);
        }
    }
}
