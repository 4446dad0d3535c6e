// Stand-in for the navigation SDK's protobuf message TransCloudExplainInfo (com.baidu.entity.pb): the cloud's explanation of a reroute, a list of dynamic infos.
package com.baidu.entity.pb;

import java.util.ArrayList;
import java.util.List;

public class TransCloudExplainInfo {
    private final List<TransDynamicInfo> dynamicInfoList = new ArrayList<>();

    public List<TransDynamicInfo> getDynamicInfoList() {
        return dynamicInfoList;
    }

    public TransCloudExplainInfo addDynamicInfo(TransDynamicInfo info) {
        dynamicInfoList.add(info);
        return this;
    }
}
