// Stand-in for the navigation SDK's traffic-jam item of the road-condition bar: named as a type only.
package com.baidu.navisdk.module.pronavi.model;

public class BNRoadConditionJamModel {
}
