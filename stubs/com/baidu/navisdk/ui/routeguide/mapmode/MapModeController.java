// Stand-in for the navigation SDK's map-mode controller of the guidance page: voice output is not kept over a new announcement.
package com.baidu.navisdk.ui.routeguide.mapmode;

public class MapModeController {
    private static final MapModeController INSTANCE = new MapModeController();

    public static MapModeController getInstance() {
        return INSTANCE;
    }

    /** Whether the speech playing must go on when a new announcement comes: no. */
    public boolean shouldKeepVoiceOutput() {
        return false;
    }

    /** The extra bottom offset of the map's bottom views (0: no bottom bar offset). */
    public int getBottomOffset() {
        return 0;
    }
}
