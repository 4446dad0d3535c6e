// Stand-in for AndroidPicker's wheel picker (com.github.gzuliyujiang.wheelpicker): a county (third level of AddressPicker).
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity extends AddressEntity {
}
