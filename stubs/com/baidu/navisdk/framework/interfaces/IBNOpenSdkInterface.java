// Stand-in for the navigation SDK's open-SDK client interface: an app embedding the SDK hears the next turn of the guidance.
package com.baidu.navisdk.framework.interfaces;

public interface IBNOpenSdkInterface {
    /** The road after the next turn, the distance (m) to it and its description. */
    void updateNextRoadInfo(String roadName, int distance, String roadDesc);

    /** The next turn's icon (a drawable id). */
    void updateNextRoadIcon(int iconId);
}
