// Stand-in for the navigation SDK's mileage record, an output parameter the native trajectory engine fills.
package com.baidu.navisdk.comapi.trajectory;

public class MileageInfo {
}
