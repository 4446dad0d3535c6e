// Stand-in for the navigation SDK's route-tab data: each route's labels as the route-tab items bind them.
package com.baidu.navisdk.routetab.data;

import java.util.ArrayList;

public class RouteTabData {

    /** One route of the result: its labels (getLabels and getLabelList give the same list). */
    public static class RouteItemData {
        private final ArrayList<RouteLabelData> labels;

        public RouteItemData(ArrayList<RouteLabelData> labels) {
            this.labels = labels;
        }

        public ArrayList<RouteLabelData> getLabels() {
            return labels;
        }

        public ArrayList<RouteLabelData> getLabelList() {
            return labels;
        }

        /** A label chip: its type, texts, colour type and icon url (icon and iconUrl hold the same url). */
        public static class RouteLabelData {
            public int type;
            public String text;
            public String subText;
            public String colorText;
            public int colorType;
            public String icon;
            public String iconUrl;

            public RouteLabelData(int type, String text, String subText, String colorText, int colorType, String iconUrl) {
                this.type = type;
                this.text = text;
                this.subText = subText;
                this.colorText = colorText;
                this.colorType = colorType;
                this.icon = iconUrl;
                this.iconUrl = iconUrl;
            }
        }
    }
}
