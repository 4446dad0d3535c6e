/*
 * Hosts a Flutter screen and wires native helpers into its engine. configureFlutterEngine
 * registers plugins through LwkPluginRegistrant, adds a VadHelperPlugin, calls
 * removeBaiduMapPlugins and opens the route, remote-config and debug channels. It then registers
 * four image loaders with PowerImageLoader and passes the launching Intent to the route channel;
 * later intents reach that channel through onNewIntent. getInitialRoute turns the "_uri" extra
 * into a prefixed start route. onDestroy releases the remote-config manager that received the
 * channel.
 */
package com.obraria.phone.flutter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraria.phone.flutter.channels.NativePageChannel;
import com.obraria.phone.flutter.channels.debug.DebugChannel;
import com.obraria.phone.flutter.channels.speech.VadHelperPlugin;
import com.obraria.phone.flutter.image.loader.AssetImageLoader;
import com.obraria.phone.flutter.image.loader.FileImageLoader;
import com.obraria.phone.flutter.image.loader.NetworkImageLoader;
import com.obraria.phone.flutter.image.loader.ResourceImageLoader;
import com.talteno.base.AppEnv;
import com.taobao.power_image.loader.PowerImageLoader;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.Objects;

public class FlutterPageActivity extends FlutterFragmentActivity {

    private static final String LOG_TAG = "FlutterPageActivity";
    private static final String ENTRYPOINT_KEY = "io.flutter.Entrypoint";
    private static final String DEFAULT_ENTRYPOINT = "main";
    /**
     * Set by setupRouteChannel and read in onNewIntent, which checks for null because setup can
     * fail before this is created.
     */
    private NativePageChannel routeChannel;
    /**
     * Also handed to the RemoteConfigManager singleton, which is released in onDestroy.
     */
    private com.talteno.base.remoteConfig.RemoteConfigChannel remoteConfigChannel;

    private void setupDebugChannel() {
        new DebugChannel(getFlutterEngine().getDartExecutor());
    }

    private void setupRouteChannel() {
        routeChannel = new NativePageChannel(getFlutterEngine().getDartExecutor());
        routeChannel.setActivity(this);
    }

    private void setupRemoteConfigChannel() {
        remoteConfigChannel = new com.talteno.base.remoteConfig.RemoteConfigChannel(getFlutterEngine().getDartExecutor());
        com.talteno.base.remoteConfig.RemoteConfigManager.getInstance().setChannel(remoteConfigChannel);
    }

    /**
     * Stores the plugin in LwkPluginRegistrant's static vadHelperPlugin field and also adds it to
     * the engine, so both refer to one instance.
     */
    private void createVadChannel() {
        Log.i(LOG_TAG, "createVadChannel");
        LwkPluginRegistrant.vadHelperPlugin = new VadHelperPlugin(DebugConfig.getInstance());
        Objects.requireNonNull(getFlutterEngine()).getPlugins().add(LwkPluginRegistrant.vadHelperPlugin);
    }

    /**
     * A subclass can override this to change which channels open. Here the route channel is
     * created first, then remote config, then debug.
     */
    protected void setupChannels() {
        setupRouteChannel();
        setupRemoteConfigChannel();
        setupDebugChannel();
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        try {
            Log.i(LOG_TAG, "configureFlutterEngine " + flutterEngine + " " + getFlutterEngine());
            // Plugin registration and the VadHelperPlugin run only when the activity has an
            // engine. The removeBaiduMapPlugins call below instead requires one: a null engine
            // throws into the catch and skips the channels, image loaders and intent hand-off.
            if (getFlutterEngine() != null) {
                LwkPluginRegistrant.registerWith(Objects.requireNonNull(getFlutterEngine()), this);
                createVadChannel();
            }

            LwkPluginRegistrant.removeBaiduMapPlugins(Objects.requireNonNull(getFlutterEngine()));
            setupChannels();
            // Each loader is registered under its own key: network, nativeAsset, asset and file.
            PowerImageLoader.getInstance().registerImageLoader(new NetworkImageLoader(this.getApplicationContext()), "network");
            PowerImageLoader.getInstance().registerImageLoader(new ResourceImageLoader(getApplicationContext()), "nativeAsset");
            PowerImageLoader.getInstance().registerImageLoader(new AssetImageLoader(this.getApplicationContext()), "asset");
            PowerImageLoader.getInstance().registerImageLoader(new FileImageLoader(getApplicationContext()), "file");
            // routeChannel exists only after setupChannels. An exception earlier in this block
            // leaves it null, and onNewIntent then skips it.
            routeChannel.setIntent(getIntent());
        } catch (Exception e) {
            // A failure is only printed; the engine stays configured as far as setup got.
            e.printStackTrace();
        }
    }

    @Override
    public String getInitialRoute() {
        // Example: _uri "home" yields "lite:home" in a normal build and "oversea:home" when AppEnv
        // reports an oversea build. A missing or empty extra falls back to the superclass route,
        // so a bare prefix is never returned.
        String uri = getIntent().getStringExtra("_uri");
        Log.i(LOG_TAG, "getInitialRoute, uri = " + uri);
        String route;
        if (AppEnv.getInstance().isOverseaBuild()) {
            route = "oversea:" + uri;
        } else {
            route = "lite:" + uri;
        }
        return TextUtils.isEmpty(uri) ? super.getInitialRoute() : route;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(LOG_TAG, "onCreate:" + this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the manager that setupRemoteConfigChannel gave
        // its channel to.
        com.talteno.base.remoteConfig.RemoteConfigManager.getInstance().release();
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // Forwards each later Intent only when configureFlutterEngine got far enough to create the
        // route channel.
        if (routeChannel != null) {
            routeChannel.setIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onStart only log after calling super and keep no state.
        Log.i(LOG_TAG, "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(LOG_TAG, "onStart");
    }
}
