// Stand-in for the navigation SDK's road-condition (traffic) bar item: named as a type only.
package com.baidu.navisdk.model.datastruct;

public class RoadConditionItem {
}
