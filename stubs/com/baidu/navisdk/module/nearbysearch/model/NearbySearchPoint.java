// Stand-in for the navigation SDK's along-route search point: a route node with the category it was found under.
package com.baidu.navisdk.module.nearbysearch.model;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

public class NearbySearchPoint extends RoutePlanNode {
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
