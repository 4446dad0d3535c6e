// Stand-in for the Flutter embedding (io.flutter.embedding.engine.plugins.activity): what an ActivityAware plugin gets from its activity.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ActivityPluginBinding {
    @NonNull
    Activity getActivity();
}
