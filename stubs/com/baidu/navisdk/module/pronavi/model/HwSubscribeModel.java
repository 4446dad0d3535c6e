// Stand-in for the navigation SDK's highway service-area subscription state: the current and all service areas, the accumulated distance, the next area and the area already reminded of.
package com.baidu.navisdk.module.pronavi.model;

import java.util.ArrayList;

public class HwSubscribeModel {
    private ArrayList<BNServiceAreaBean> curServiceAreaList = new ArrayList<>();
    private int curAddDist;
    private BNServiceAreaBean nextServiceArea;
    private String alreadyRemindAreaId;
    private ArrayList<BNServiceAreaBean> serviceAreaListData = new ArrayList<>();
    private ArrayList<BNServiceAreaBean> allServiceAreaList = new ArrayList<>();

    public ArrayList<BNServiceAreaBean> getCurServiceAreaList() {
        return curServiceAreaList;
    }

    public void setCurServiceAreaList(ArrayList<BNServiceAreaBean> curServiceAreaList) {
        this.curServiceAreaList = curServiceAreaList;
    }

    public int getCurAddDist() {
        return curAddDist;
    }

    public void setCurAddDist(int curAddDist) {
        this.curAddDist = curAddDist;
    }

    public BNServiceAreaBean getNextServiceArea() {
        return nextServiceArea;
    }

    public void setNextServiceArea(BNServiceAreaBean nextServiceArea) {
        this.nextServiceArea = nextServiceArea;
    }

    public String getAlreadyRemindAreaId() {
        return alreadyRemindAreaId;
    }

    public void setAlreadyRemindAreaId(String alreadyRemindAreaId) {
        this.alreadyRemindAreaId = alreadyRemindAreaId;
    }

    public ArrayList<BNServiceAreaBean> getServiceAreaListData() {
        return serviceAreaListData;
    }

    public void setServiceAreaListData(ArrayList<BNServiceAreaBean> serviceAreaListData) {
        this.serviceAreaListData = serviceAreaListData;
    }

    public ArrayList<BNServiceAreaBean> getAllServiceAreaList() {
        return allServiceAreaList;
    }

    public void setAllServiceAreaList(ArrayList<BNServiceAreaBean> allServiceAreaList) {
        this.allServiceAreaList = allServiceAreaList;
    }
}
