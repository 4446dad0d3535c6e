/*
 * Groups parking LiveData for observers: whether parking is showing, the remaining-stall route
 * model, the parking info, a parking state flag and a parking record. The two Boolean containers
 * start at false; the others start with no value. getRouteModel is a shortcut to the current route
 * model value.
 */
package com.baidu.navisdk.pronavi.data.model;

import androidx.lifecycle.MutableLiveData;

import com.baidu.navisdk.module.park.ParkInfo;
import com.baidu.navisdk.pageframe.store.data.BaseModel;
import com.baidu.navisdk.pronavi.logic.service.parkrec.ParkRecord;
import com.baidu.navisdk.ui.routeguide.model.RGRemainStallModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ParkViewModel extends BaseModel {

    /**
     * Created with false, so the first read gives false rather than null.
     */
    @NonNull
    private final MutableLiveData<Boolean> parkShowing = new MutableLiveData<>(false);

    @NonNull
    private final MutableLiveData<RGRemainStallModel> routeModelData = new MutableLiveData<>();

    @NonNull
    private final MutableLiveData<ParkInfo> parkData = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<Boolean> parkStateData = new MutableLiveData<>(false);
    @NonNull
    private final MutableLiveData<ParkRecord> parkRecordData = new MutableLiveData<>();

    @NonNull
    public final MutableLiveData<Boolean> getParkShowing() {
        return parkShowing;
    }

    /**
     * Returns getValue(), which stays null until a value is set or posted.
     */
    @Nullable
    public final RGRemainStallModel getRouteModel() {
        return routeModelData.getValue();
    }

    @NonNull
    public final MutableLiveData<RGRemainStallModel> getRouteModelData() {
        return routeModelData;
    }

    @NonNull
    public final MutableLiveData<ParkInfo> getParkData() {
        return parkData;
    }

    @NonNull
    public final MutableLiveData<Boolean> getParkStateData() {
        return parkStateData;
    }

    @NonNull
    public final MutableLiveData<ParkRecord> getParkRecordData() {
        return parkRecordData;
    }

}
