// Stand-in for the navigation SDK's plate manager: the plate of the vehicle type picked with select(type); no plate is set here.
package com.baidu.navisdk.module.routeresult.logic.plate;

public class PlateManager {
    private static final PlateManager INSTANCE = new PlateManager();

    public static PlateManager get() {
        return INSTANCE;
    }

    public PlateManager select(int vehicleType) {
        return this;
    }

    public String getPlate(int from) {
        return null;
    }
}
