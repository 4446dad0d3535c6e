// Stand-in for the navigation SDK's indoor-parking guidance controller: the car is never in an indoor car park here (no indoor positioning), so no park navigation runs; the controller is active while park navigation runs.
package com.baidu.navisdk.ui.routeguide.control.indoorpark;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class IndoorParkController {
    private static final IndoorParkController INSTANCE = new IndoorParkController();

    private final MutableLiveData<Boolean> parkNaviState = new MutableLiveData<>(false);

    private IndoorParkController() {
    }

    public static IndoorParkController getInstance() {
        return INSTANCE;
    }

    public boolean isInIndoorPark() {
        return false;
    }

    /** Whether park (parking-space) navigation runs: the park navigation state's value. */
    public boolean isIParkNavi() {
        return Boolean.TRUE.equals(parkNaviState.getValue());
    }

    /** Whether park navigation runs: false. */
    public LiveData<Boolean> getParkNaviState() {
        return parkNaviState;
    }

    /** Whether the controller is active: while park navigation runs. */
    public boolean isActive() {
        return isIParkNavi();
    }
}
