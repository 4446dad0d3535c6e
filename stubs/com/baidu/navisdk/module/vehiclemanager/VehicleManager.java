// Stand-in for the navigation SDK's vehicle manager: the chosen vehicle (1 car, 2 truck, 3 motorbike), here a car with no vehicle or sub-type set.
package com.baidu.navisdk.module.vehiclemanager;

public class VehicleManager {
    private static final VehicleManager INSTANCE = new VehicleManager();

    private int vehicle = 1;
    private int priority = 0;
    private boolean vehicleSet = false;

    public static VehicleManager getInstance() {
        return INSTANCE;
    }

    public int getVehicle() {
        return vehicle;
    }

    public int getVehicleType() {
        return vehicle;
    }

    public int getCurrentVehicle() {
        return vehicle;
    }

    public boolean isVehicleSet() {
        return vehicleSet;
    }

    public int getPriority() {
        return priority;
    }

    /** No sub-type of the vehicle is set. */
    public int getSubVehicleType() {
        return 0;
    }
}
