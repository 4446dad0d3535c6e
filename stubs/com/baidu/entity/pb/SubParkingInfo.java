// Stand-in for the navigation SDK's protobuf message SubParkingInfo (com.baidu.entity.pb): one sub parking lot's spaces.
package com.baidu.entity.pb;

import com.google.protobuf.ByteString;

public class SubParkingInfo {
    private final ByteString name;
    private final int parkTotal;
    private final int parkLeft;
    private final int status;

    public SubParkingInfo(ByteString name, int parkTotal, int parkLeft, int status) {
        this.name = name;
        this.parkTotal = parkTotal;
        this.parkLeft = parkLeft;
        this.status = status;
    }

    /**
     * May be null here; generated getters give ByteString.EMPTY when the field is unset.
     */
    public ByteString getName() {
        return name;
    }

    public int getParkTotal() {
        return parkTotal;
    }

    public int getParkLeft() {
        return parkLeft;
    }

    public int getStatus() {
        return status;
    }
}
