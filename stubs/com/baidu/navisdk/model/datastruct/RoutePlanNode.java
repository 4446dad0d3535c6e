// Stand-in for the navigation SDK's route-plan node: a start, via or end point with its name, uid, place and the kinds the planner reads.
package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class RoutePlanNode implements Cloneable {
    public GeoPoint mGeoPoint;
    public int mFrom;
    public String mName;
    public String mDescription;
    public int mNodeType;
    public String mUID;
    public int mDistrictID;
    public boolean mIsUserPokingPoint;
    public String mFloorId;
    public String mCityName;
    public int mParkType;
    public int mIconType;

    public RoutePlanNode() {
    }

    public RoutePlanNode(GeoPoint geoPoint, int from, String name, String description) {
        mGeoPoint = geoPoint;
        mFrom = from;
        mName = name;
        mDescription = description;
    }

    public GeoPoint getGeoPoint() { return mGeoPoint; }
    public void setGeoPoint(GeoPoint geoPoint) { mGeoPoint = geoPoint; }
    public int getFrom() { return mFrom; }
    public void setFrom(int from) { mFrom = from; }
    public String getName() { return mName; }
    public void setName(String name) { mName = name; }
    public int getNodeType() { return mNodeType; }
    public void setNodeType(int nodeType) { mNodeType = nodeType; }
    public String getUid() { return mUID; }
    public void setUid(String uid) { mUID = uid; }
    public void setUID(String uid) { mUID = uid; }
    public int getDistrictID() { return mDistrictID; }
    public void setDistrictID(int districtID) { mDistrictID = districtID; }
    public boolean isUserPokingPoint() { return mIsUserPokingPoint; }
    public void setUserPokingPoint(boolean userPokingPoint) { mIsUserPokingPoint = userPokingPoint; }
    public String getFloorId() { return mFloorId; }
    public void setFloorId(String floorId) { mFloorId = floorId; }
    public String getCityName() { return mCityName; }
    public void setCityName(String cityName) { mCityName = cityName; }
    public int getParkType() { return mParkType; }
    public void setParkType(int parkType) { mParkType = parkType; }
    public int getIconType() { return mIconType; }
    public void setIconType(int iconType) { mIconType = iconType; }

    public int getLongitudeE6() { return mGeoPoint == null ? GeoPoint.INVALID_VALUE : mGeoPoint.getLongitudeE6(); }
    public int getLatitudeE6() { return mGeoPoint == null ? GeoPoint.INVALID_VALUE : mGeoPoint.getLatitudeE6(); }

    @Override
    public RoutePlanNode clone() {
        try {
            RoutePlanNode copy = (RoutePlanNode) super.clone();
            if (mGeoPoint != null) {
                copy.mGeoPoint = new GeoPoint(mGeoPoint.getLongitudeE6(), mGeoPoint.getLatitudeE6());
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "RoutePlanNode(" + mName + ", " + mUID + ", " + mGeoPoint + ", type " + mNodeType + ")";
    }
}
