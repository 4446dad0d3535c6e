// Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker): a city with its counties (second level of AddressPicker).
package com.github.gzuliyujiang.wheelpicker.entity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CityEntity extends AddressEntity {
    private List<CountyEntity> countyList = new ArrayList<>();

    @NonNull
    public List<CountyEntity> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<CountyEntity> countyList) {
        this.countyList = countyList == null ? new ArrayList<>() : countyList;
    }
}
