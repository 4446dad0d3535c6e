// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.sug): keyword suggestions.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.platform.comapi.util.MD5;

import java.util.Collections;

/**
 * Suggestions answered from the request itself, with no place service: one suggestion named by the
 * keyword, in the given city, at the searcher's location (no point when no location is given). The
 * answer comes through the listener on the main looper, after requestSuggestion has returned.
 */
public class SuggestionSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Starts a search; false when it cannot be sent (no option or keyword, destroyed, no listener). */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || destroyed || listener == null) {
            return false;
        }
        final String keyword = option.keyword == null ? "" : option.keyword.trim();
        if (keyword.isEmpty()) {
            return false;
        }
        final String city = option.city == null ? "" : option.city.trim();
        final SuggestionResult result = new SuggestionResult();
        if (option.cityLimit && city.isEmpty()) {
            // Limited to a city that was not named: nothing can match.
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = keyword;
            info.city = city;
            info.address = city;
            info.pt = option.location;
            info.uid = uidOf(city + "/" + keyword);
            result.setSuggestionInfo(Collections.singletonList(info));
        }
        mainHandler.post(() -> {
            OnGetSuggestionResultListener l = listener;
            if (l != null && !destroyed) {
                l.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    /** A stable id for the suggested place: the first 24 hex digits of the MD5 of its city and name. */
    private static String uidOf(String text) {
        return MD5.getMD5String(text).substring(0, 24);
    }
}
