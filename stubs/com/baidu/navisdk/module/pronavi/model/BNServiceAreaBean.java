// Stand-in for the navigation SDK's highway facility item (service area, exit, entry, charge station): type, show type, accumulated and remaining distance, road and direction names, parking-lot uid and extras by key.
package com.baidu.navisdk.module.pronavi.model;

import java.util.HashMap;

public class BNServiceAreaBean {
    private int type;
    private int showType;
    private int addDist;
    private int remainDist;
    private String roadName;
    private String directionName;
    private String parkLotUid;
    private final HashMap<String, Object> extras = new HashMap<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getAddDist() {
        return addDist;
    }

    public void setAddDist(int addDist) {
        this.addDist = addDist;
    }

    public int getRemainDist() {
        return remainDist;
    }

    public void setRemainDist(int remainDist) {
        this.remainDist = remainDist;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public String getDirectionName() {
        return directionName;
    }

    public void setDirectionName(String directionName) {
        this.directionName = directionName;
    }

    public String getParkLotUid() {
        return parkLotUid;
    }

    public void setParkLotUid(String parkLotUid) {
        this.parkLotUid = parkLotUid;
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    @Override
    public String toString() {
        return "BNServiceAreaBean{type=" + type + ", showType=" + showType + ", addDist=" + addDist
                + ", remainDist=" + remainDist + ", roadName=" + roadName + ", directionName=" + directionName
                + ", parkLotUid=" + parkLotUid + "}";
    }
}
