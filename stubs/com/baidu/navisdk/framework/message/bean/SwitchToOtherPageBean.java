// Stand-in for the navigation SDK's page-switch event: which page is now starting.
package com.baidu.navisdk.framework.message.bean;

public class SwitchToOtherPageBean {
    public final Object page;

    public SwitchToOtherPageBean(Object page) {
        this.page = page;
    }
}
