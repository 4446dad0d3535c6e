// Stand-in for the navigation SDK's tapped map item.
package com.baidu.nplatform.comapi;

public class MapItem {
}
