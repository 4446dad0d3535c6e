// Stand-in for the navigation SDK's POI search manager: whether a search along the route is running (none runs here unless set) and the category searched along the route (none until set).
package com.baidu.navisdk.poisearch.model;

public final class PoiSearchManager {
    private static final PoiSearchManager INSTANCE = new PoiSearchManager();
    private volatile boolean searching;

    public static PoiSearchManager getInstance() {
        return INSTANCE;
    }

    public boolean isSearching() {
        return searching;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    private volatile String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
