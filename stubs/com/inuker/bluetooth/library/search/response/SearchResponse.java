// Stand-in for BluetoothKit (com.inuker.bluetooth.library.search.response): callbacks of BluetoothClient.search.
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchResponse {

    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    /** Every task of the request has run its time, or the search could not start. */
    void onSearchStopped();

    /** stopSearch() ended the search, or a new search replaced it. */
    void onSearchCanceled();
}
