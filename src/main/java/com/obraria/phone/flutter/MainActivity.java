/*
 * Hosts a FlutterEngine that runs the Dart entry point "sports" with initial route /sports, and
 * uses it to exercise native-to-Dart messaging. onCreate builds the engine, registers plugins,
 * starts Dart and then wires the channels. onResume schedules delayed messages on a shared
 * main-thread handler, tagged with this activity. onPause cancels those messages and asks Dart for
 * the current page name. onDestroy asks Dart to stop sports and destroys the engine in every reply
 * path. Three buttons drive template sync, template send and content send for the page
 * "basic_sample".
 */
package com.obraria.phone.flutter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obraria.phone.flutter.channels.NativePageChannel;
import com.obraria.phone.flutter.channels.PageInteractChannel;
import com.obraria.phone.flutter.channels.SportsMethodChannel;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class MainActivity extends AppCompatActivity {
    private static final String LAYOUT_DEBUG_TAG = "layout_debug";

    /**
     * Static, so it is shared by every instance. Tasks are posted with the activity itself as the
     * token, so removeCallbacksAndMessages(this) removes only this activity's pending tasks.
     */
    protected static Handler mainHandler = new Handler(Looper.getMainLooper());

    private FlutterEngine flutterEngine;
    private SportsMethodChannel sendChannel;
    private PageInteractChannel debugChannel;
    private View clickViewFirst;
    private View clickViewSecond;
    private View clickViewThird;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Plugins are registered before executeDartEntrypoint, so their channels already exist
        // when the Dart code starts running.
        flutterEngine = new FlutterEngine(this);
        flutterEngine.getNavigationChannel().setInitialRoute("/sports");
        LwkPluginRegistrant.registerWith(this.flutterEngine, this);

        // createSportsEntrypoint relies on the FlutterLoader having been initialized by the engine
        // constructed above. Calling it before that line would hit its AssertionError.
        flutterEngine.getDartExecutor().executeDartEntrypoint(createSportsEntrypoint());
        sendChannel = new SportsMethodChannel(this, null, flutterEngine.getDartExecutor().getBinaryMessenger());
        initDebugChannel();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        // The engine is destroyed inside the result callback, which comes back after
        // super.onDestroy has already returned. Every outcome destroys the engine.
        sendChannel.stopSports(new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                //【note】调用时机：所有业务逻辑结束后
                flutterEngine.destroy();
                flutterEngine = null;
            }

            @Override
            public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                flutterEngine.destroy();
                flutterEngine = null;
            }

            @Override
            public void notImplemented() {
                flutterEngine.destroy();
                flutterEngine = null;
            }
        });
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the 5 s, 8 s and 20 s tasks posted in onResume if they have not run yet. Each
        // resume posts them again with fresh delays.
        mainHandler.removeCallbacksAndMessages(this);

        Log.i(LAYOUT_DEBUG_TAG, "onPause: enter");

        // A new channel wrapper is built on every pause, over the engine's DartExecutor.
        NativePageChannel mNativePageChannel = new NativePageChannel(flutterEngine.getDartExecutor());

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("param_key", "param_value from MainActivity");

        Log.i(LAYOUT_DEBUG_TAG, "onPause: before invokeMethod");

        // The reply is expected to be a map whose "current_page_name" entry holds the page name as
        // a String.
        mNativePageChannel.invokeMethod("getCurrentPageName", params, new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                Map<String, Object> ret = (Map<String, Object>) result;
                String currentPageName = (String) ret.get("current_page_name");

                Log.i(LAYOUT_DEBUG_TAG, "mNativePageChannel.success: pageName=" + currentPageName);
            }

            @Override
            public void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                Log.w(LAYOUT_DEBUG_TAG, "mNativePageChannel.error: " + errorCode + "/" + errorMessage + "; " + errorDetails);
            }

            @Override
            public void notImplemented() {
                Log.w(LAYOUT_DEBUG_TAG, "mNativePageChannel.notImplemented:");
            }
        });

        // invokeMethod returns before Dart replies, so this line logs before any of the callbacks
        // above.
        Log.i(LAYOUT_DEBUG_TAG, "onPause: after invokeMethod");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs 5000 ms after resume. It relies on LwkPluginRegistrant having stored the demo
        // plugin during onCreate, and the Dart reply string is logged.
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                LwkPluginRegistrant.demoBasicMessageChannelPlugin.sendMessage("basic_message native==>dart", new BasicMessageChannel.Reply<String>() {
                    @Override
                    public void reply(@Nullable String reply) {
                        io.flutter.Log.e(LAYOUT_DEBUG_TAG, reply);
                    }
                });
            }
        }, this, SystemClock.uptimeMillis() + 5000);

        // Runs 8000 ms after resume and sends a "send" call with no arguments through the sports
        // channel on the UI thread.
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                MethodCall call = new MethodCall("send", null);
                sendChannel.invokeOnUiThread(call);
            }
        }, this, SystemClock.uptimeMillis() + 8000);

        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
            }
        }, this, SystemClock.uptimeMillis() + 20000);
    }

    /**
     * Builds an entry point from the loader's app bundle path and the Dart function name "sports".
     * It throws an AssertionError if the loader is not yet initialized.
     */
    private DartExecutor.DartEntrypoint createSportsEntrypoint() {
        FlutterLoader loader = FlutterInjector.instance().flutterLoader();

        if (!loader.initialized()) {
            throw new AssertionError(
                    "DartEntrypoints can only be created once a FlutterEngine is created.");
        }

        return new DartExecutor.DartEntrypoint(
                loader.findAppBundlePath(),
                "sports");
    }

    /**
     * The listener only logs: sync events arrive as an op code with params, and results as a
     * result code with custom data.
     */
    private void initDebugChannel() {
        debugChannel = new PageInteractChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), new PageInteractChannel.InteractListener() {
            @Override
            public void onPageSynced(int op, Map<String, Object> params) {
                Log.i(LAYOUT_DEBUG_TAG, "onInteraction: op=" + op + "; params=" + params);
            }

            @Override
            public void onPageResult(int result, Map<String, Object> customResult) {
                Log.i(LAYOUT_DEBUG_TAG, "onResult: result=" + result + "; data=" + customResult);
            }
        });
    }

    /**
     * Button wiring by code, not by method names: the sync_template button calls syncPageTemplate,
     * the send_template button calls sendPageTemplate, and the send_content button sends content.
     */
    private void bindClickListeners() {
        clickViewFirst = findViewById(R.id.sync_template);
        clickViewSecond = findViewById(R.id.send_template);
        clickViewThird = findViewById(R.id.send_content);

        clickViewFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelBasicSample();
            }
        });

        clickViewSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearBasicSample();
            }
        });

        clickViewThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBasicSampleContent();
            }
        });
    }

    /**
     * Builds a map from element name to a map keyed by Integer. Several puts target the same
     * element, so "time0" ends up with five values, "text1" with three and "image0" with three.
     * The raw 16-byte array goes under "image1".
     */
    private void sendBasicSampleContent() {
        Map<String, Map<Integer, Object>> content = debugChannel.createParamsBuilder()
                .putStringFlag128("time0", "HH:mm")
                .putIntFlagTwo("time0", 0xFF00FF00)
                .putIntFlagOne("time0", 0xFF000000)
                .putFloat("time0", 12.34f)
                .putIntFlagThirtyTwo("time0", 8)
                .putIntFlagSixteen("text1", 12)
                .putIntFlagSixtyFour("text1", 127)
                .putStringFlagFour("text1", "hello")
                .putStringFlagFour("non-exist", "null")
                .putIntFlagOneAlt("image0", 0xFF00FF)
                .putIntFlagSixtyFour("image0", 128)
                .putStringFlag256("image0", "local_res_img")
                .putBytes("image1", new byte[] {
                        0x0, 0x2, 0x4, 0x6, 0x8, 0xA, 0xC, 0xE,
                        0x1, 0x3, 0x5, 0x7, 0x9, 0xB, 0xD, 0xF,
                })
                .build();

        Log.d(LAYOUT_DEBUG_TAG, "sendContent content:" + content);

        // The built content goes to page "basic_sample" with a null third argument, the same way
        // the template calls below pass null.
        debugChannel.sendPageContent("basic_sample", content, null);
    }

    private void clearBasicSample() {
        debugChannel.sendPageTemplate("basic_sample", null);
    }

    private void cancelBasicSample() {
        debugChannel.syncPageTemplate("basic_sample", null);
    }
}
