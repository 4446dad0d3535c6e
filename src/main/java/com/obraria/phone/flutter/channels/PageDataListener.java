/*
 * Declares a single callback that receives a page data map, which may be null.
 */
package com.obraria.phone.flutter.channels;

import java.util.Map;

import androidx.annotation.Nullable;

public interface PageDataListener {
    void onPageData(@Nullable Map<Object, ? extends Object> data);
}
