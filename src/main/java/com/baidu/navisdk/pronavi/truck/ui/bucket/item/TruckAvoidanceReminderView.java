/*
 * Shows a truck reminder item in the route-guidance bucket: a circular badge holding a status
 * label and a text line holding the formatted distance. updateReminder stores the type and
 * distance in fields and writes them into the views when those exist. onCreateView inflates the
 * views once and replays the stored values into them. visibility shows the item only when the
 * vehicle, speed model, setting, guidance state and stored data all allow it, so data may arrive
 * before or after the view is created.
 */
package com.baidu.navisdk.pronavi.truck.ui.bucket.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.module.pronavi.model.CurCarSpeedModel;
import com.baidu.navisdk.module.vehiclemanager.VehicleManager;
import com.baidu.navisdk.pronavi.ui.base.RGUiContext;
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData;
import com.baidu.navisdk.pronavi.ui.bucket.item.RGBucketBaseItem;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.subview.widget.RGTruckAvoidanceBGView;
import com.baidu.navisdk.ui.util.ResUtils;
import com.baidu.navisdk.util.common.DistanceFormatter;
import com.baidu.navisdk.util.common.LogModule;
import com.baidu.navisdk.util.jar.JarUtils;

public class TruckAvoidanceReminderView extends RGBucketBaseItem {


    private View container;
    private RGTruckAvoidanceBGView backgroundView;
    private TextView infoText;

    /**
     * Type code of the current reminder, 1 to 4. The default of 0 means no reminder has been
     * received, and visibility hides the item while it is 0.
     */
    private int reminderType;
    /**
     * Distance passed with the last reminder; a value of 0 also keeps the item hidden.
     */
    private int distance;

    public TruckAvoidanceReminderView(RGUiContext uiContext, RGBucketItemData itemData, LifecycleOwner lifecycleOwner) {
        super(uiContext, itemData, lifecycleOwner);
    }

    @Override
    protected View onCreateView(
            @NonNull ViewGroup parent,
            int type,
            @NonNull Context ctx,
            boolean isLand
    ) {
        // The view is inflated and styled only on the first call; later calls reuse the same
        // container and child views.
        if(container == null){
            container = ResUtils.inflate(ctx, R.layout.bnav_truck_avoidance_reminder_layout,
                    null);
            backgroundView = container.findViewById(R.id.circle_background_panel);
            infoText = container.findViewById(R.id.aboidance_reminder_info);
            backgroundView.setArcStrockeColor(JarUtils.getResources().getColor(R.color.nsdk_rg_truck_aboidance_info_bg_color));
            backgroundView.setArcStrokeWidth(JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_3dp));
            backgroundView.setCircleColor(Color.WHITE);
            backgroundView.setTextSize(JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_16dp));
            backgroundView.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_interval_speed_default_text_color));
        }

        // Replays the values stored by an earlier updateReminder call, which could not reach the
        // views while they were still null.
        updateReminder(reminderType,distance);

        return container;
    }

    @Override
    protected int visibility(int type) {
        LogModule logModule = LogModule.PRO_NAV;
        // vehicle type 3 is a truck
        if (VehicleManager.getInstance().getVehicleType() != 3) {
            if (logModule.isErrorEnabled()) {
                logModule.e("RGTruckAvoidanceReminderView", "visibility gone: Vehicle not TRUCK");
            }
            return View.GONE;
        }
        // Each check returns GONE on its own and they run in this order, so the log names only the
        // first condition that fails.
        if (!CurCarSpeedModel.getInstance().hasTruckAvoidanceReminder()) {
            if (logModule.isErrorEnabled()) {
                logModule.e("RGTruckAvoidanceReminderView", "visibility gone: !hasTruckAvoidanceRemainder");
            }
            return View.GONE;
        }
        if (!BNSettingManager.isAvoidanceReminderVisible()) {
            if (logModule.isErrorEnabled()) {
                logModule.e("RGTruckAvoidanceReminderView", "visibility gone: !isAvoidanceReminderVisible");
            }
            return View.GONE;
        }
        if (!RouteGuideFSM.getInstance().getCurrentState().equals("SimpleGuide")) {
            if (logModule.isErrorEnabled()) {
                logModule.e("RGTruckAvoidanceReminderView", "visibility gone: NOT SimpleGuide state");
            }
            return View.GONE;
        }

        // Relies on the stored fields, so the item stays hidden until updateReminder has delivered
        // a nonzero type and a nonzero distance.
        if(reminderType == 0 || distance == 0){
            if (logModule.isErrorEnabled()) {
                logModule.e("RGTruckAvoidanceReminderView", "visibility gone: data not ready!");
            }
            return View.GONE;
        }

        return View.VISIBLE;
    }

    /**
     * Both fields are stored before any early return. Values sent before the view exists, or with
     * an unknown type, are therefore still kept for onCreateView and visibility.
     */
    public void updateReminder(int type, int distance) {
        reminderType = type;
        this.distance = distance;

        StringBuilder infoStr = new StringBuilder();
        // The distance is formatted first; type 1 then appends a suffix to it, while types 2 to 4
        // leave the formatted text as it is.
        DistanceFormatter.formatDistance(distance,DistanceFormatter.DistanceLanguage.EN,infoStr);
        String status = "";
        switch (type){
            case 1:
                status = "禁行";
                infoStr.append("处");
                break;
            case 2:
                status = "限高";
                break;
            case 3:
                status = "限宽";
                break;
            case 4:
                status = "限重";
                break;
            default:
                break;
        }

        // Any type outside 1 to 4 leaves status empty, so neither view is touched and both keep
        // what they showed before.
        if(DistanceFormatter.isEmpty(status)){
            return;
        }

        if(infoText == null){
            return;
        }

        if(backgroundView == null){
            return;
        }

        backgroundView.setText(status);

        // A distance of 0 or less replaces the text with "--". For example, type 3 with distance 0
        // sets the badge label and "--", although visibility hides the item while distance is 0.
        if(distance <= 0){
            infoStr.setLength(0);
            infoStr.append("--");
        }

        infoText.setText(infoStr.toString());
    }
}
