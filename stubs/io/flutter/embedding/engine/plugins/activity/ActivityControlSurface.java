// Stand-in for the Flutter embedding (io.flutter.embedding.engine.plugins.activity): attaches an engine's plugins to an activity.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import androidx.annotation.NonNull;

/** Used by FlutterFragmentActivity (and by a host or test that runs an engine inside its own activity). */
public interface ActivityControlSurface {
    /** Detaches any previous activity, then calls onAttachedToActivity on every ActivityAware plugin. */
    void attachToActivity(@NonNull Activity activity);

    /** Calls onDetachedFromActivity on every ActivityAware plugin; nothing if no activity is attached. */
    void detachFromActivity();
}
