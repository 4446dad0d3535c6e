// Stand-in for the navigation SDK's HTTP request parameter (util.http.center): one name and value.
package com.baidu.navisdk.util.http.center;

public class HostDiscoverListeners {
    public final String name;
    public final String value;

    public HostDiscoverListeners(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
