// Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker): told the province, city and county chosen in an AddressPicker.
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

public interface OnAddressPickedListener {
    /** {@code county} is null when the picker shows only provinces and cities. */
    void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county);
}
