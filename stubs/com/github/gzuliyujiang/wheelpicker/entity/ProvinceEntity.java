// Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker): a province with its cities (first level of AddressPicker).
package com.github.gzuliyujiang.wheelpicker.entity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ProvinceEntity extends AddressEntity {
    private List<CityEntity> cityList = new ArrayList<>();

    @NonNull
    public List<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityEntity> cityList) {
        this.cityList = cityList == null ? new ArrayList<>() : cityList;
    }
}
