/*
 * Declares callbacks that receive page template maps and page content maps, either of which may be
 * null, plus error code and message pairs and an isEnabled query.
 */
package com.obraria.phone.flutter.channels;

import java.util.Map;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public interface ChannelEventListener {
    void onPageTemplate(@Nullable Map<Object, ? extends Object> data);

    void onPageContent(@Nullable Map<Object, ? extends Object> data);

    void onError(@NonNull String errorCode, @NonNull String errorMessage);

    boolean isEnabled();
}
