// Stand-in for the navigation SDK's guide-page controller type of a multi-screen host.
package com.baidu.navisdk.framework.interfaces.pronavi.hd;

public interface ProNaviHandler {
}
