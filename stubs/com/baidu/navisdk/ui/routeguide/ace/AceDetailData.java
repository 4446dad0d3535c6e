// Stand-in for the navigation SDK's ACE (green-wave speed) detail data: named as a type only.
package com.baidu.navisdk.ui.routeguide.ace;

public class AceDetailData {
}
