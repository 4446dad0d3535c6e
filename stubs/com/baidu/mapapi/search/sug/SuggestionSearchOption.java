// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.sug): what a suggestion search asks for.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

/** A suggestion search: keyword, city, whether to keep to the city, and the searcher's location. */
public class SuggestionSearchOption {
    String city;
    String keyword;
    boolean cityLimit;
    LatLng location;

    public SuggestionSearchOption() {
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption citylimit(Boolean cityLimit) {
        this.cityLimit = cityLimit != null && cityLimit;
        return this;
    }

    public SuggestionSearchOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
