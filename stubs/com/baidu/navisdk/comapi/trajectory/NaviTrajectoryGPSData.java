// Stand-in for the navigation SDK's trajectory GPS point, an output parameter the native trajectory engine fills.
package com.baidu.navisdk.comapi.trajectory;

public class NaviTrajectoryGPSData {
}
