// Stand-in for the navigation SDK's HD-map UI switch mark (framework.interfaces.pronavi.hd): the page components that take part in switching to the HD-map UI; no member is called here.
package com.baidu.navisdk.framework.interfaces.pronavi.hd;

public interface IRGHDUiSwitch {
}
