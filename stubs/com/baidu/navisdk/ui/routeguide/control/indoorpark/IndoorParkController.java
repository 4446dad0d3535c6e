// Stand-in for the navigation SDK's indoor-parking guidance controller: the car is never in an indoor car park here (no indoor positioning).
package com.baidu.navisdk.ui.routeguide.control.indoorpark;

public final class IndoorParkController {
    private static final IndoorParkController INSTANCE = new IndoorParkController();

    private IndoorParkController() {
    }

    public static IndoorParkController getInstance() {
        return INSTANCE;
    }

    public boolean isInIndoorPark() {
        return false;
    }
}
