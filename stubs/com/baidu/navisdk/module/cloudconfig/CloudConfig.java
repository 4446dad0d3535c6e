// Stand-in for the navigation SDK's cloud config holder: the cloud settings with their defaults (no cloud config arrives here).
package com.baidu.navisdk.module.cloudconfig;

import java.util.HashMap;

public class CloudConfig {
    private static final CloudConfig INSTANCE = new CloudConfig();

    public final UgcInquiryConfig ugcInquiryConfig = new UgcInquiryConfig();

    public static CloudConfig getInstance() {
        return INSTANCE;
    }

    /** hours between two inquiries of an event kind ("type_subType"); none set: the caller's default */
    public static class UgcInquiryConfig {
        public final HashMap<String, Integer> inquiryIntervalHours = new HashMap<>();
    }
}
