/*
 * Multi-route tab item that rebuilds its row of route labels on each updateTabData call and sizes
 * the tab to fit them. updateTabData first measures the visible primary, secondary and tertiary
 * info views into labelsWidth. It then refills labelContainer with one label view per entry,
 * capped at two when the tab is not selected, and adds up the widths of the multi-tab labels.
 * Finally it stores computeTabWidth of the larger total in the inherited tabWidth. The tab only
 * grows when the CarRouteTabView found by tag in the root view reports more than three tabs, and
 * then no wider than that view's selected or unselected maximum.
 */
package com.baidu.navisdk.routetab.view.item.multi;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.routetab.data.RouteTabData;
import com.baidu.navisdk.routetab.view.tab.CarRouteTabView;
import com.baidu.navisdk.ui.widget.BNMultiTabLabelTextView;
import com.baidu.navisdk.ui.widget.BNTabLabelTextView;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.yellowtipdata.model.CloudRouteTabModel;

import java.util.ArrayList;

public class NewEngMultiRouteTabItem extends MultiRouteTabItem {
    /**
     * Looked up by tag on each updateTabData call that has labels; while it is null,
     * computeTabWidth leaves tabWidth unchanged.
     */
    private CarRouteTabView routeTabView;
    /**
     * Pixel width of the visible info views plus their fixed gaps, rebuilt from zero by
     * measureLabelsWidth and compared with the label total in updateTabData.
     */
    private int labelsWidth = 0;

    public NewEngMultiRouteTabItem(Context context) {
        super(context);
    }

    public NewEngMultiRouteTabItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewEngMultiRouteTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nsdk_layout_new_eng_multi_route_tabs_item;
    }

    @Override
    protected boolean isVisibleForRoute(CloudRouteTabModel.RouteTabTag tabTag, Boolean isFirst) {
        // isFirst is unboxed here, so it must not be null; the first route and later routes are
        // checked against different flag bits of the tab type.
        if (isFirst) {
            return CloudRouteTabModel.RouteFlagChecker.containsFlags(tabTag.getTabType(), 8);
        }
        return CloudRouteTabModel.RouteFlagChecker.containsFlags(tabTag.getTabType(), 4);
    }

    @Override
    protected String getStaticVehicleType() {
        return "2";
    }

    @Override
    protected String getTAG() {
        return "NewEngTabItem";
    }

    /**
     * 计算Tab项宽度
     * * @param labelWidth 该Tab项内容所需的宽度
     *
     * @return 该Tab项的实际宽度
     */
    private int computeTabWidth(int labelWidth) {
        // With three or fewer tabs, or before routeTabView is found, the current tabWidth is
        // returned as is.
        if (routeTabView != null && routeTabView.getTotalRoutTabCount() > 3) {
            int paddedLabelWidth = labelWidth + getTabItemPadding();

            int maxTabWidth = routeTabView.getMaxTabWidth();
            // Unselected tabs are capped by the tab view's separate unselected maximum instead of
            // the selected one.
            if (!isSelected()) {
                maxTabWidth = routeTabView.getUnselectedMaxTabWidth();
            }
            // A padded width that fits keeps tabWidth; a larger one grows the tab but not past
            // maxTabWidth. For example, padded 142 with tabWidth 120 and max 200 gives 142, with
            // max 130 gives 130, and with tabWidth 150 gives 150.
            if (paddedLabelWidth <= tabWidth) {
                return tabWidth;
            }
            if (paddedLabelWidth <= maxTabWidth) {
                return paddedLabelWidth;
            } else {
                return maxTabWidth;
            }
        }
        return tabWidth;
    }

    private void measureLabelsWidth() {
        // Reset first because each visible view adds to the field, with gaps of 3, 15 and 12 dp;
        // hidden views add nothing.
        labelsWidth = 0;
        if (primaryInfoView.getVisibility() == View.VISIBLE) {
            // The measured text width is cast to int, dropping the fraction, before the gap is
            // added.
            labelsWidth += (int) primaryInfoView.getPaint().measureText(primaryInfoView.getText().toString()) + ScreenUtil.getInstance().dip2px(3);
        }
        if (secondaryInfoView.getVisibility() == View.VISIBLE) {
            labelsWidth += (int) secondaryInfoView.getPaint().measureText(secondaryInfoView.getText().toString()) + ScreenUtil.getInstance().dip2px(15);
        }
        if (tertiaryInfoView.getVisibility() == View.VISIBLE) {
            labelsWidth += (int) tertiaryInfoView.getPaint().measureText(tertiaryInfoView.getText().toString()) + ScreenUtil.getInstance().dip2px(12);
        }
    }

    private int getTabItemPadding() {
        // The padding added to the label width in computeTabWidth is larger for a selected tab, so
        // a selected tab widens sooner.
        if (isSelected()) {
            return ScreenUtil.getInstance().dip2px(14);
        } else {
            return ScreenUtil.getInstance().dip2px(9);
        }
    }

    @Override
    public void updateTabData(@NonNull RouteTabData.RouteItemData routeItemData) {
        // With no label container nothing is drawn and tabWidth keeps its previous value.
        if (labelContainer == null) {
            return;
        }
        // Measured before the empty-list check, so labelsWidth is refreshed even when the method
        // returns early and leaves the old labels and tabWidth in place.
        measureLabelsWidth();
        ArrayList<RouteTabData.RouteItemData.RouteLabelData> labelDataList = routeItemData.getLabelList();
        if (labelDataList == null || labelDataList.size() < 1) {
            return;
        }
        // The cast requires the view tagged "CarRouteTabView" to be a CarRouteTabView;
        // findViewWithTag finds nothing when no view has the tag, leaving routeTabView null.
        routeTabView = (CarRouteTabView) getRootView().findViewWithTag("CarRouteTabView");
        // Old labels are cleared so that repeated calls don't stack label views.
        labelContainer.removeAllViews();
        int labelSize = labelDataList.size();

        // Unselected tabs show at most getUnSelectMaxLabels entries; for example, five labels are
        // cut to two.
        if (!isSelected() && this.getUnSelectMaxLabels() > 0) {
            labelSize = Math.min(this.getUnSelectMaxLabels(), labelSize);
        }
        // Only multi-tab labels add to this total; icon labels on a selected tab are drawn but not
        // counted.
        int labelWidth = 0;
        for (int i = 0; i < labelSize; i++) {
            if (isSelected()) {
                // A selected label with an icon URL gets the icon label style, with a fixed text
                // colour, background drawable and 2 dp right margin; labels without one use the
                // multi-tab style.
                if (!TextUtils.isEmpty(labelDataList.get(i).iconUrl)) {
                    final BNTabLabelTextView labelView = new BNTabLabelTextView(this.getContext());
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.rightMargin = ScreenUtil.getInstance().dip2px(2);
                    labelView.setLayoutParams(layoutParams);
                    this.applyLabelType(labelDataList.get(i).type, labelView);
                    labelView.setText(labelDataList.get(i).text);
                    labelView.setLabelIcon(labelDataList.get(i).iconUrl);
                    labelView.setTextColor(Color.parseColor("#FFFFFF"));
                    labelView.setBackground(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_shape_ne_tab_label_bg));
                    labelContainer.addView(labelView);
                } else {
                    final BNMultiTabLabelTextView labelView = new BNMultiTabLabelTextView(this.getContext());
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    labelView.setLayoutParams(layoutParams);
                    labelView.setLabelLineVisible(i != labelSize - 1); // 非最后一个显示分隔线
                    this.applyLabelType(labelDataList.get(i).type, labelView);
                    labelView.setText(labelDataList.get(i).text);
                    labelView.setTextColor(Color.parseColor(labelTextColor));
                    labelContainer.addView(labelView);
                    labelWidth += labelView.getLabelWidth(labelDataList.get(i).text, labelDataList.get(i).subText);
                }
            } else {
                // Unselected tabs always use the multi-tab style with an empty icon, even when the
                // entry has an icon URL.
                final BNMultiTabLabelTextView labelView = new BNMultiTabLabelTextView(this.getContext());
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                labelView.setLayoutParams(layoutParams);
                labelView.setLabelLineVisible(i != labelSize - 1); // 非最后一个显示分隔线
                this.applyLabelType(labelDataList.get(i).type, labelView);
                labelView.setText(labelDataList.get(i).text);
                labelView.setLabelIcon("");
                labelView.setTextColor(Color.parseColor(labelTextColor));
                labelContainer.addView(labelView);
                labelWidth += labelView.getLabelWidth(labelDataList.get(i).text, labelDataList.get(i).subText);
            }
        }
        // The wider of the two totals decides the width; for example, labels of 80 px and info
        // views of 110 px pass 110.
        tabWidth = computeTabWidth(Math.max(labelWidth, labelsWidth));
    }

    @Override
    protected String getLabelColor(int labelType) {
        // Label types not listed here fall back to the same colour as type 1.
        switch (labelType) {
            case 0:
                return "#FF813E";
            case 1:
                return "#11141A";
            case 5:
                return "#0FA47E";
            case 2:
                return "#FF6E52";
            case 4:
                return "#12B3B0";
            default:
                return "#11141A";
        }
    }

    @Override
    protected int getTabBackgroundDrawable() {
        return R.drawable.nsdk_drawable_tab_selected_bg;
    }

    @Override
    protected int getUnSelectMaxLabels() {
        return 2;
    }

    @Override
    public void onPageScrolled(boolean isSelected, int position, float positionOffset) {
        // The time text background switches between the pressed and normal drawables only while
        // positionOffset is positive; the base class handling then runs in every case.
        if (positionOffset > 0) {
            if (isSelected) {
                timeTextView.setBackgroundResource(getTextBackgroundDrawable());
            } else {
                timeTextView.setBackgroundResource(R.drawable.nsdk_drawable_time_text_normal);
            }
        }
        super.onPageScrolled(isSelected, position, positionOffset);
    }

    @Override
    protected int getTextBackgroundDrawable() {
        return R.drawable.nsdk_drawable_eng_time_text_pressed;
    }
}
