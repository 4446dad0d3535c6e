// Stand-in for the navigation SDK's parking-lot detail of a service area: named as a type only.
package com.baidu.navisdk.module.pronavi.model;

public class BNParkingLotDetailBean {
}
