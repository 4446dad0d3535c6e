// Stand-in for the navigation SDK's parking-lot detail of a service area: its uid and how many spaces it has and has free, filled from the parking poll's answer.
package com.baidu.navisdk.module.pronavi.model;

import org.json.JSONObject;

public class BNParkingLotDetailBean {
    private String uid;
    private int total;
    private int left;

    /** Reads "uid", "total" and "left" of one parking lot; a missing count throws. */
    public void fillParkLotDetailData(JSONObject data) throws org.json.JSONException {
        uid = data.optString("uid", null);
        total = data.getInt("total");
        left = data.getInt("left");
    }

    public String getUid() {
        return uid;
    }

    public int getTotal() {
        return total;
    }

    public int getLeft() {
        return left;
    }
}
