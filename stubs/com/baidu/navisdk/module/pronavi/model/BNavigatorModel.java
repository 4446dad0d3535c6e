// Stand-in for the navigation SDK's navigator model of a guidance page: the guide mode (1 car, 2 motorbike, 3 truck) and whether the vehicle is a new-energy one and whether the page shows on a car machine's screen (iCar; not unless set), as the opener sets them.
package com.baidu.navisdk.module.pronavi.model;

public class BNavigatorModel extends NavigatorModel {
    private int guideMode = 1;
    private boolean newEnergy;
    private boolean iCar;

    public BNavigatorModel() {
    }

    public BNavigatorModel(int guideMode, boolean newEnergy) {
        this.guideMode = guideMode;
        this.newEnergy = newEnergy;
    }

    public int getGuideMode() {
        return guideMode;
    }

    public void setGuideMode(int guideMode) {
        this.guideMode = guideMode;
    }

    public boolean isNewEnergy() {
        return newEnergy;
    }

    public void setNewEnergy(boolean newEnergy) {
        this.newEnergy = newEnergy;
    }

    public boolean isICar() {
        return iCar;
    }

    public void setICar(boolean iCar) {
        this.iCar = iCar;
    }
}
