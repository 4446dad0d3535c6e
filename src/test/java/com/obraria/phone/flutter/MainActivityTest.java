/*
 * Starts the sample MainActivity, reads its private flutterEngine field by reflection and plays
 * the Dart side through that engine's executor. It checks that the sports entrypoint was executed
 * and that the logging, sports and page-interact channels answer. Three buttons must each send one
 * call to Dart, in the order they are clicked.
 */
package com.obraria.phone.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talteno.base.AppEnv;
import com.talteno.base.utils.LawkLogger;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sample host: its engine gets the registrant's plugins and the sports page channels as FlutterPageActivity's does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithTheChannelsRegisteredAndItsButtonsCallDart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppEnv.getInstance().init(app);
        LawkLogger.INSTANCE.initLogger(app, "1", "1.0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The engine is held in a private field, so it is read by reflection once setup has
        // created it.
        Field field = MainActivity.class.getDeclaredField("flutterEngine");
        field.setAccessible(true);
        DartExecutor dart = ((FlutterEngine) field.get(activity)).getDartExecutor();

        assertEquals("sports", dart.getExecutedEntrypoint().dartEntrypointFunctionName);
        assertEquals(true, dart.callFromDart("flutter_log_helper_plugin/methods", "logI", "from Dart").getResult());
        // A null record still gets code 1 back, the same answer FlutterPageActivity's engine
        // gives.
        assertEquals(Collections.singletonMap("code", 1), dart.callFromDart(
                "com.obraria.flutter.channels.SportsMethodChannel", "onReceiveSportsRecord", null).getResult());
        assertTrue(dart.callFromDart("glass_page_interact_channel", "interact",
                Collections.singletonMap("op", 1)).isSuccess());

        activity.findViewById(R.id.sync_template).performClick();
        activity.findViewById(R.id.send_template).performClick();
        activity.findViewById(R.id.send_content).performClick();
        List<DartExecutor.DartCall> calls = dart.getCallsToDart();
        // Counting from the end ties each button to its own call, whatever calls to Dart happened
        // before the clicks.
        assertEquals("syncPageTemplate", calls.get(calls.size() - 3).method);
        assertEquals("sendPageTemplate", calls.get(calls.size() - 2).method);
        assertEquals("sendPageContent", calls.get(calls.size() - 1).method);
    }
}
