// Stand-in for the map engine's status of a map view (nplatform.comapi.basestruct): the centre's offset on screen.
package com.baidu.nplatform.comapi.basestruct;

public class MapStatus {
    public long xOffset;
    public long yOffset;

    @Override
    public String toString() {
        return "MapStatus{xOffset=" + xOffset + ", yOffset=" + yOffset + "}";
    }
}
