// Stand-in for the navigation SDK's extended route-tab data (taxi and other versions): title, describe, summary, type, trip info and icon url.
package com.baidu.navisdk.routetab.data;

public class ExtTabData {
    private final String title;
    private final String describe;
    private final String summary;
    private final String type;
    private final String tripInfo;
    private final String iconUrl;

    public ExtTabData(String title, String describe, String summary, String type, String tripInfo, String iconUrl) {
        this.title = title;
        this.describe = describe;
        this.summary = summary;
        this.type = type;
        this.tripInfo = tripInfo;
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getSummary() {
        return summary;
    }

    public String getType() {
        return type;
    }

    public String getTripInfo() {
        return tripInfo;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
