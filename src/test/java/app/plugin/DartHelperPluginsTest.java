/*
 * Exercises three Flutter method-channel plugins against a Robolectric FlutterEngine whose
 * DartExecutor records calls in both directions. callFromDart plays Dart invoking a plugin method
 * and returns its Reply, while getCallsToDart lists what a plugin sent to Dart. Each test adds its
 * plugin to the engine's plugin registry before calling the channel. Calls a plugin posts to Dart
 * only show up after the main looper is idled.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.remoteconfig.RemoteConfigPlugin;

import com.talteno.base.AppEnv;
import com.talteno.base.remoteConfig.RemoteConfigHolder;
import com.talteno.base.remoteConfig.RemoteConfigProvider;
import com.talteno.base.utils.LawkLogger;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DartHelperPluginsTest {
    private FlutterEngine engine;
    private DartExecutor dart;

    @Before
    public void setUp() {
        // Runs before each test, so every test gets a fresh engine and executor with no plugin
        // attached yet.
        LawkLogger.INSTANCE.initLogger(RuntimeEnvironment.getApplication(), "1", "1.0");
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        dart = engine.getDartExecutor();
    }

    @Test
    public void theLogPluginAnswersEachLevelAndNoOtherMethod() {
        engine.getPlugins().add(new LogHelperPlugin());
        String channel = "flutter_log_helper_plugin/methods";

        // Each of the five level methods must reply with success and the result true; any other
        // method name, such as logX below, is reported as not implemented.
        for (String level : new String[] {"logD", "logI", "logW", "logE", "logV"}) {
            DartExecutor.Reply reply = dart.callFromDart(channel, level, "a line from Dart");
            assertTrue(level, reply.isSuccess());
            assertEquals(true, reply.getResult());
        }
        assertTrue(dart.callFromDart(channel, "logX", "x").isNotImplemented());
    }

    @Test
    public void anEventReachesDartWithItsLineFirst() {
        engine.getPlugins().add(new ReportEventPlugin());
        Map<String, Object> params = new HashMap<>();
        params.put("result", "0");

        // sendEvent is called through the companion, not on the plugin instance, so it reaches
        // Dart only through a plugin that is still attached to an engine.
        ReportEventPlugin.Companion.sendEvent("SPORTS_HOME_BANNER", params);
        // The call to Dart is posted to the main looper, so nothing is recorded until the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();

        List<DartExecutor.DartCall> calls = dart.getCallsToDart();
        assertEquals(1, calls.size());
        DartExecutor.DartCall call = calls.get(0);
        assertEquals("flutter_report_event_plugin/methods", call.channel);
        assertEquals("SendEvent", call.method);
        // The event name travels as the event_line argument next to the caller's params, so the
        // one recorded call carries both event_line and result.
        assertEquals("SPORTS_HOME_BANNER", call.<String>argument("event_line"));
        assertEquals("0", call.<String>argument("result"));
    }

    @Test
    public void noEventIsSentOnceThePluginIsRemoved() {
        ReportEventPlugin plugin = new ReportEventPlugin();
        engine.getPlugins().add(plugin);
        // Removing by class detaches the plugin again; the send below, even with null params, must
        // then record no call to Dart at all.
        engine.getPlugins().remove(ReportEventPlugin.class);

        ReportEventPlugin.Companion.sendEvent("SPORTS_HOME_BANNER", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dart.getCallsToDart().isEmpty());
    }

    @Test
    public void theRemoteConfigPluginAnswersTheRegionsUrlsAndHelpTips() throws Exception {
        // The app environment is initialised before the plugin is added, and the expected values
        // come from RemoteConfigHolder.getApi() rather than being written out, so the checks hold
        // for whatever that provider returns.
        AppEnv.getInstance().init(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new RemoteConfigPlugin());
        String channel = "flutter_um_remote_config_plugin/methods";
        RemoteConfigProvider config = RemoteConfigHolder.getApi();

        assertEquals(config.userHelpUrl(), dart.callFromDart(channel, "getUserHelpUrl", null).getResult());
        assertEquals(config.userQaUrl(), dart.callFromDart(channel, "getUserQAUrl", null).getResult());
        assertEquals(config.connectBleHelpUrl(), dart.callFromDart(channel, "getConnectBleHelpUrl", null).getResult());
        assertEquals(config.classicBtHelpUrl(), dart.callFromDart(channel, "getClassicBtHelpUrl", null).getResult());
        // getHelpTips replies with a JSON array encoded as a string, one element per entry of
        // helpTips(); the element at index 1 carries the classic Bluetooth help URL in its url
        // field.
        JSONArray tips = new JSONArray((String) dart.callFromDart(channel, "getHelpTips", null).getResult());
        assertEquals(config.helpTips().size(), tips.length());
        assertEquals(config.classicBtHelpUrl(), tips.getJSONObject(1).getString("url"));
        // getServiceUrl has no handler on this channel and comes back not implemented.
        assertTrue(dart.callFromDart(channel, "getServiceUrl", null).isNotImplemented());
    }
}
