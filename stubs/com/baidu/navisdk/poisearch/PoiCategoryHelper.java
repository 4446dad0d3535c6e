// Stand-in for the navigation SDK's POI category helper: the filter bar shows for any named category.
package com.baidu.navisdk.poisearch;

public final class PoiCategoryHelper {
    private PoiCategoryHelper() {
    }

    public static boolean shouldShowFilter(String category) {
        return category != null && !category.isEmpty();
    }
}
