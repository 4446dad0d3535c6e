package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talteno.base.utils.LawkLogger;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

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
        LawkLogger.INSTANCE.initLogger(RuntimeEnvironment.getApplication(), "1", "1.0");
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        dart = engine.getDartExecutor();
    }

    @Test
    public void theLogPluginAnswersEachLevelAndNoOtherMethod() {
        engine.getPlugins().add(new LogHelperPlugin());
        String channel = "flutter_log_helper_plugin/methods";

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

        ReportEventPlugin.Companion.sendEvent("SPORTS_HOME_BANNER", params);
        shadowOf(Looper.getMainLooper()).idle();

        List<DartExecutor.DartCall> calls = dart.getCallsToDart();
        assertEquals(1, calls.size());
        DartExecutor.DartCall call = calls.get(0);
        assertEquals("flutter_report_event_plugin/methods", call.channel);
        assertEquals("SendEvent", call.method);
        assertEquals("SPORTS_HOME_BANNER", call.<String>argument("event_line"));
        assertEquals("0", call.<String>argument("result"));
    }

    @Test
    public void noEventIsSentOnceThePluginIsRemoved() {
        ReportEventPlugin plugin = new ReportEventPlugin();
        engine.getPlugins().add(plugin);
        engine.getPlugins().remove(ReportEventPlugin.class);

        ReportEventPlugin.Companion.sendEvent("SPORTS_HOME_BANNER", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dart.getCallsToDart().isEmpty());
    }
}
