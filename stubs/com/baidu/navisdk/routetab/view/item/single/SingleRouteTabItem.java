// Stand-in for the navigation SDK's single-route tab item base: inflates the subclass's layout, binds a route's labels and time text through the subclass's hooks, and shows the selection.
package com.baidu.navisdk.routetab.view.item.single;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.routetab.data.RouteTabData;
import com.baidu.navisdk.yellowtipdata.model.CloudRouteTabModel;

public class SingleRouteTabItem extends LinearLayout {
    protected LinearLayout labelContainer;
    protected String labelTextColor = "#11141A";
    protected TextView titleText;
    protected TextView tripInfoText;
    protected TextView summaryText;
    protected View selectedIndicator;

    public SingleRouteTabItem(Context context) {
        this(context, null);
    }

    public SingleRouteTabItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleRouteTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, getLayoutId(), this);
        initView();
    }

    @LayoutRes
    protected int getLayoutId() {
        return getLayoutResource();
    }

    @LayoutRes
    protected int getLayoutResource() {
        return R.layout.nsdk_layout_route_tab_vertical_item;
    }

    protected void initView() {
        labelContainer = findViewById(R.id.route_tab_label_container);
        titleText = findViewById(R.id.route_tab_title);
        tripInfoText = findViewById(R.id.route_tab_trip_info);
        summaryText = findViewById(R.id.route_tab_summary);
        selectedIndicator = findViewById(R.id.route_tab_selected_indicator);
    }

    protected String getTAG() {
        return "SingleRouteTabItem";
    }

    /** the vehicle type this tab is for: "1" car, "2" new energy, "3" motorbike, "4" truck */
    protected String getStaticVehicleType() {
        return "1";
    }

    /** whether the cloud route-tab tag shows on this tab */
    protected boolean isVisibleForRoute(CloudRouteTabModel.RouteTabTag tabTag, Boolean isFirst) {
        return matchesVehicleFlag(tabTag, isFirst);
    }

    protected boolean matchesVehicleFlag(CloudRouteTabModel.RouteTabTag tabTag, Boolean isTwoWheel) {
        return true;
    }

    protected int getTabBackgroundDrawable() {
        return R.drawable.nsdk_drawable_tab_bg_default;
    }

    protected int getTextBackgroundDrawable() {
        return R.drawable.nsdk_drawable_car_time_text_pressed;
    }

    protected int getTextColor() {
        return Color.parseColor("#11141A");
    }

    protected float getTextSize() {
        return 17;
    }

    protected String getLabelColor(int labelType) {
        return "#11141A";
    }

    /** unselected tabs show at most this many labels; 0 shows all */
    protected int getUnSelectMaxLabels() {
        return 0;
    }

    /** the label's colour at a tenth of its strength */
    protected int getLabelBackgroundColor(int colorType) {
        return (Color.parseColor(getLabelColor(colorType)) & 0x00FFFFFF) | 0x1A000000;
    }

    /** the label's type decides the colour its text takes (labelTextColor) */
    protected void applyLabelType(int labelType, View labelView) {
        labelTextColor = getLabelColor(labelType);
    }

    public void bindData(@NonNull RouteTabData.RouteItemData routeItemData) {
        bindRouteData(routeItemData);
        onRouteData(routeItemData);
    }

    public void bindRouteData(@NonNull RouteTabData.RouteItemData routeItemData) {
        updateTabView();
    }

    /** the route's time text takes the tab's text colour and size */
    public void onRouteData(@NonNull RouteTabData.RouteItemData lastRouteData) {
        if (titleText != null) {
            titleText.setTextColor(getTextColor());
            titleText.setTextSize(getTextSize());
        }
    }

    /** the time text's background follows the selection */
    protected void updateTabView() {
        if (titleText != null) {
            if (isSelected()) {
                titleText.setBackgroundResource(getTextBackgroundDrawable());
            } else {
                titleText.setBackground(null);
            }
        }
        invalidate();
    }

    public void onSelectedChanged(boolean selected, int selectedIndex, float selectedProgress) {
        updateTabView();
    }
}
