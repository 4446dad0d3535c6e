// Stand-in for the navigation SDK's parking info near the destination: named as a type only.
package com.baidu.navisdk.module.park;

public class ParkInfo {
}
