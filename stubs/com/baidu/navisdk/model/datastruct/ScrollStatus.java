// Stand-in for the navigation SDK's scroll state of the guidance page's bottom bar: pulled up (TOP) or resting at the bottom (BOTTOM).
package com.baidu.navisdk.model.datastruct;

public enum ScrollStatus {
    TOP,
    BOTTOM
}
