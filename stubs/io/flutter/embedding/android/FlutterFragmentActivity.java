// Stand-in for the Flutter embedding (io.flutter.embedding.android): a FragmentActivity that owns a FlutterEngine; no Flutter view is shown.
package io.flutter.embedding.android;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * onCreate creates the engine, attaches this activity to its plugins and calls
 * {@link #configureFlutterEngine}; the first onStart sends {@link #getInitialRoute} on the
 * navigation channel and starts the Dart entrypoint (meta-data "io.flutter.Entrypoint" of the
 * activity, else "main"); onDestroy detaches the activity and destroys the engine.
 */
public class FlutterFragmentActivity extends FragmentActivity {
    private static final String ENTRYPOINT_META_DATA_KEY = "io.flutter.Entrypoint";
    private static final String DEFAULT_ENTRYPOINT = "main";
    private static final String ROUTE_EXTRA = "route";
    private static final String DEFAULT_ROUTE = "/";

    @Nullable
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        flutterEngine.getActivityControlSurface().attachToActivity(this);
        configureFlutterEngine(flutterEngine);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (flutterEngine != null && !flutterEngine.getDartExecutor().isExecutingDart()) {
            String initialRoute = getInitialRoute();
            if (initialRoute != null) {
                flutterEngine.getNavigationChannel().setInitialRoute(initialRoute);
            }
            flutterEngine.getDartExecutor().executeDartEntrypoint(new DartExecutor.DartEntrypoint(
                    FlutterInjector.instance().flutterLoader().findAppBundlePath(), dartEntrypointFunctionName()));
        }
    }

    @Override
    protected void onDestroy() {
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().detachFromActivity();
            flutterEngine.destroy();
            flutterEngine = null;
        }
        super.onDestroy();
    }

    /** Hook to register plugins and channels on the new engine, before Dart starts. */
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    /** The route Dart starts on: the intent extra "route", else "/". */
    public String getInitialRoute() {
        String route = getIntent() != null ? getIntent().getStringExtra(ROUTE_EXTRA) : null;
        return route != null ? route : DEFAULT_ROUTE;
    }

    /** This activity's engine; null before onCreate and after onDestroy. */
    @Nullable
    protected FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    private String dartEntrypointFunctionName() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            String name = info.metaData != null ? info.metaData.getString(ENTRYPOINT_META_DATA_KEY) : null;
            return name != null ? name : DEFAULT_ENTRYPOINT;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return DEFAULT_ENTRYPOINT;
        }
    }
}
