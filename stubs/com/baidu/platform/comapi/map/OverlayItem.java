// Stand-in for the Baidu navigation SDK's map engine types (com.baidu.platform.comapi.map): an item of a map bubble overlay.
package com.baidu.platform.comapi.map;

/** A bubble item: a title and a snippet (the id its click reports). */
public class OverlayItem {
    private final String title;
    private final String snippet;

    public OverlayItem(String title, String snippet) {
        this.title = title;
        this.snippet = snippet;
    }

    public String getSnippet() {
        return snippet;
    }

    @Override
    public String toString() {
        return "OverlayItem{title=" + title + ", snippet=" + snippet + "}";
    }
}
