// Stand-in for the navigation SDK's launch-parameter provider type of the guide page.
package com.baidu.navisdk.framework.interfaces.pronavi;

public interface LaunchParamProvider {
}
