/*
 * Vertical tab for new-energy routes, with its own layout, text size, green text color and label
 * palette. bindRouteData runs the base label building and then rebuilds the labels. When selected,
 * labels without an icon become divided BNMultiTabLabelTextView items, and labels with an icon
 * become BNTabLabelTextView chips on a label background. When unselected, every label is a divided
 * text item without an icon. getLabelColor overrides the per-type colors, and matchesVehicleFlag
 * picks flag 8 or 4 based on the two-wheeler argument.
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
import androidx.core.content.ContextCompat;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.routetab.data.RouteTabData;
import com.baidu.navisdk.ui.widget.BNMultiTabLabelTextView;
import com.baidu.navisdk.ui.widget.BNTabLabelTextView;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.yellowtipdata.model.CloudRouteTabModel;

import java.util.ArrayList;

/**
 * 绿标车 路线搜索结果 tab
 */
public class NewEngRouteTabVerticalItem extends SingleRouteTabVerticalItem {
    public NewEngRouteTabVerticalItem(Context context) {
        super(context);
    }

    public NewEngRouteTabVerticalItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewEngRouteTabVerticalItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getTAG() {
        return "NewEngRouteTabVerticalItem";
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.nsdk_layout_new_eng_route_tab_vertical_item;
    }

    /**
     * tab icon 背景 drawable
     */
    @Override
    protected int getTabBackgroundDrawable() {
        return R.drawable.nsdk_drawable_tab_vertical_selected_bg;
    }

    /**
     * 动态请求 时间，价格背景区 drawable
     */
    @Override
    protected int getTextBackgroundDrawable(){
        return R.drawable.nsdk_drawable_eng_time_text_pressed;
    }


    /**
     * 动态请求 时间，价格 文字颜色
     */
    @Override
    protected int getTextColor(){
        return ContextCompat.getColor(getContext(), R.color.nsdk_new_energy_text_green);
    }

    @Override
    protected float getTextSize(){
        // Fixed size for the dynamic time and price text.
        return 19;
    }

    @Override
    public void bindRouteData(@NonNull RouteTabData.RouteItemData routeItemData) {
        super.bindRouteData(routeItemData);
        if (labelContainer != null) {
            // 添加标签
            ArrayList<RouteTabData.RouteItemData.RouteLabelData> labelDatas = routeItemData.getLabels();
            // No labels: it returns after the base call, which has already rebuilt the container
            // and called updateTabView.
            if (labelDatas == null || labelDatas.size() < 1) {
                return;
            }
            // 清空标签
            labelContainer.removeAllViews();
            for (int i = 0; i < labelDatas.size(); i++) {
                if (isSelected()) {
                    // Selected label without an icon: a text label with a divider unless it is the
                    // last one.
                    if (TextUtils.isEmpty(labelDatas.get(i).icon)) {
                        BNMultiTabLabelTextView labelTextView = new BNMultiTabLabelTextView(getContext());
                        LinearLayout.LayoutParams textLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        labelTextView.setLayoutParams(textLayoutParam);
                        applyLabelType(labelDatas.get(i).type, labelTextView);
                        labelTextView.setLabelLineVisible(i != labelDatas.size() - 1);

                        labelTextView.setLabelIcon(labelDatas.get(i).icon);

                        labelTextView.setText(labelDatas.get(i).text);
                        labelTextView.setTextColor(Color.parseColor(labelTextColor));

                        labelTextView.setTextBold(false);
                        labelTextView.setTextSize(15);
                        labelContainer.addView(labelTextView);
                    } else {
                        // Selected label with an icon: a chip with a 2dp right margin, white text
                        // and the label background, and no divider setting.
                        BNTabLabelTextView labelTextView = new BNTabLabelTextView(getContext());
                        LinearLayout.LayoutParams imgLayoutParam;
                        imgLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        imgLayoutParam.rightMargin = ScreenUtil.getInstance().dip2px(2);
                        labelTextView.setLayoutParams(imgLayoutParam);
                        applyLabelType(labelDatas.get(i).type, labelTextView);

                        labelTextView.setText(labelDatas.get(i).text);
                        labelTextView.setLabelIcon(labelDatas.get(i).icon);
                        labelTextView.setTextColor(Color.parseColor("#FFFFFF"));
                        labelTextView.setBackground(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_shape_ne_tab_label_bg));
                        labelTextView.setTextSize(15);
                        labelContainer.addView(labelTextView);
                    }
                }
                else {
                    //未选中状态下，不显示图标
                    BNMultiTabLabelTextView labelTextView = new BNMultiTabLabelTextView(getContext());
                    LinearLayout.LayoutParams textLayoutParam;
                    textLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    labelTextView.setLayoutParams(textLayoutParam);
                    applyLabelType(labelDatas.get(i).type, labelTextView);
                    labelTextView.setLabelLineVisible(i != labelDatas.size() - 1);

                    // The empty icon string hides any icon while the tab is unselected.
                    labelTextView.setLabelIcon("");

                    labelTextView.setText(labelDatas.get(i).text);
                    labelTextView.setTextColor(Color.parseColor(labelTextColor));

                    labelTextView.setTextBold(false);
                    labelTextView.setTextSize(15);
                    labelContainer.addView(labelTextView);

                }
            }
        }
        updateTabView();
    }

    @Override
    protected boolean matchesVehicleFlag(CloudRouteTabModel.RouteTabTag tabTag, Boolean isTwoWheel){
        if(isTwoWheel){
            // Two-wheeler requests test flag value 8 of the tab type, others flag value 4.
            return CloudRouteTabModel.RouteFlagChecker.hasFlag(tabTag.getTabType(), 8);
        } else {
            return CloudRouteTabModel.RouteFlagChecker.hasFlag(tabTag.getTabType(), 4);
        }
    }

    @Override
    protected String getStaticVehicleType() {
        return "2";
    }

    @Override
    protected String getLabelColor(int labelType){
        // Types 0, 2, 4 and 5 have their own colors; any other type falls back to the default.
        switch (labelType) {
            case 0:
                return "#FF813E";
            case 2:
                return "#FF6E52";
            case 4:
                return "#12B3B0";
            case 5:
                return "#0FA47E";
            default:
                return "#11141A";
        }
    }
}
