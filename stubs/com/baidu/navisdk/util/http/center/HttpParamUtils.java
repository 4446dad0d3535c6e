// Stand-in for the navigation SDK's HTTP parameter helper: a list of name-value parameters as a map (a later name replaces an earlier one).
package com.baidu.navisdk.util.http.center;

import java.util.HashMap;
import java.util.List;

public final class HttpParamUtils {
    private HttpParamUtils() {
    }

    public static HashMap<String, String> toMap(List<HostDiscoverListeners> params) {
        HashMap<String, String> map = new HashMap<>();
        if (params != null) {
            for (HostDiscoverListeners param : params) {
                map.put(param.name, param.value);
            }
        }
        return map;
    }
}
