// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search.core): the base of every search answer.
package com.baidu.mapapi.search.core;

/** A search answer; error says whether it holds a result. */
public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public SearchResult() {
    }

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
