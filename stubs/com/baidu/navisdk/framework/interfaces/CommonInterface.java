// Stand-in for the navigation SDK's common host interface: the current city.
package com.baidu.navisdk.framework.interfaces;

public interface CommonInterface {
    boolean hasCurCity();

    int getCurCityId();

    String getCurCityName();
}
