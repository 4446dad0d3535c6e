// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.sug): the answer to a suggestion search.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** The places suggested for a keyword. */
public class SuggestionResult extends SearchResult {
    private List<SuggestionInfo> suggestionInfos;

    public SuggestionResult() {
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestionInfos;
    }

    public void setSuggestionInfo(List<SuggestionInfo> suggestionInfos) {
        this.suggestionInfos = suggestionInfos;
    }

    /** One suggested place. */
    public static class SuggestionInfo {
        public String key;
        public String city;
        public String address;
        public String tag;
        public String uid;
        public LatLng pt;

        public SuggestionInfo() {
        }

        @Override
        public String toString() {
            return "SuggestionInfo: key = " + key + "; city = " + city + "; address = " + address
                    + "; uid = " + uid + "; pt = " + pt;
        }
    }
}
