/*
 * Starts FlutterPageActivity with an intent carrying an action, a page URI and an extra, takes its
 * engine's Dart executor and then plays the Dart side. callFromDart invokes a native channel
 * handler and returns its reply, and getCallsToDart lists what native code sent to Dart. The tests
 * cover the native page channel, the page-interact and sports channels built on the same executor,
 * and the debug channel. Wherever native code answers or calls Dart through a posted task, the
 * main looper is idled first.
 */
package com.obraria.phone.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import audio.GlassAudioSaver;

import com.obraria.phone.flutter.channels.ChannelEventListener;
import com.obraria.phone.flutter.channels.PageInteractChannel;
import com.obraria.phone.flutter.channels.SportsMethodChannel;
import com.talteno.base.AppEnv;
import com.talteno.base.utils.LawkLogger;
import com.talteno.phone.ui.user.KeepAliveSettingsActivity;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The channels FlutterPageActivity sets up itself, and the page channels the sports hosts add to such an engine. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPageChannelsTest {
    private Application app;
    private FlutterPageActivity activity;
    private DartExecutor dart;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Initialized before the activity is built, since building it is where its channels are
        // set up.
        AppEnv.getInstance().init(app);
        LawkLogger.INSTANCE.initLogger(app, "1", "1.0");
        // The action, the data URI and the extra k=v come back from getPageInitData under _act,
        // _uri and k.
        Intent intent = new Intent(app, FlutterPageActivity.class)
                .setAction("open").setData(Uri.parse("lawk://page/home")).putExtra("k", "v");
        activity = Robolectric.buildActivity(FlutterPageActivity.class, intent).setup().get();
        dart = engineOf(activity).getDartExecutor();
    }

    @After
    public void tearDown() {
        // The save switch is static, so without this reset a test that enabled it would leave it
        // on for the tests after it.
        GlassAudioSaver.setSaveEnabled(false);
    }

    /** The activity's engine (the embedding keeps its getter protected). */
    static FlutterEngine engineOf(FlutterFragmentActivity activity) throws ReflectiveOperationException {
        // The method is looked up on the class that declares it, so a subclass instance such as
        // FlutterPageActivity can be passed in; setAccessible lifts the access check.
        Method getter = FlutterFragmentActivity.class.getDeclaredMethod("getFlutterEngine");
        getter.setAccessible(true);
        return (FlutterEngine) getter.invoke(activity);
    }

    private DartExecutor.Reply call(String channel, String method, Object args) {
        // The reply is returned at once, so synchronous answers can be read immediately, while
        // work posted by a handler needs the main looper idled first.
        return dart.callFromDart(channel, method, args);
    }

    @Test
    public void nativePageGivesTheStartDataAndOpensAPageByUri() {
        Map<?, ?> init = (Map<?, ?>) call("native_page_channel", "getPageInitData", null).getResult();
        assertEquals("v", init.get("k"));
        assertEquals("open", init.get("_act"));
        assertEquals("lawk://page/home", init.get("_uri"));
        assertEquals(false, call("native_page_channel", "isOversea", null).getResult());
        assertEquals("main", call("native_page_channel", "getAppChannel", null).getResult());

        DartExecutor.Reply opened = call("native_page_channel", "startNativePage",
                Collections.singletonMap("_uri", "https://example.org/page"));
        assertEquals(Collections.singletonMap("_result", "success"), opened.getResult());
        // A successful start shows up on the activity's shadow as an ACTION_VIEW intent carrying
        // the given URI.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/page", started.getDataString());
        // An unknown method is answered with the error code invalid_method rather than as
        // not-implemented.
        assertEquals("invalid_method", call("native_page_channel", "nope", null).getErrorCode());
    }

    @Test
    public void nativePageAnswersUnitPickerDialogAndConfigCalls() {
        assertEquals("METRIC", call("native_page_channel", "getMeasurementUnit", null).getResult());
        // With only a title given, the picker answers with error code -1.
        assertEquals("-1", call("native_page_channel", "showValuesPicker",
                Collections.singletonMap("title", "t")).getErrorCode());
        Map<String, Object> config = new HashMap<>();
        config.put("vad_eos", "1200");
        // The configuration map is accepted, and the answer is an empty string.
        assertEquals("", call("native_page_channel", "saveAiuiRemoteConfig", config).getResult());
    }

    @Test
    public void nativePageShowsTheKeepAliveDialogWhoseButtonOpensTheGuide() {
        assertEquals("showKeepAliveDialog success", call("native_page_channel", "showKeepAliveDialog", null).getResult());
        // The dialog fragment is added through the fragment manager, so it can be found only after
        // the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("BatteryOptimizationDialogFragment")).requireDialog();
        assertEquals(app.getString(com.talteno.phone.R.string.batteryDialogMessage),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Idling again lets any work posted by the click run before the started intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(KeepAliveSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativePageSwitchesTheAudioMode() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(true, call("native_page_channel", "enableEchoCancellation", null).getResult());
        // Enabling echo cancellation puts the audio manager into communication mode, and disabling
        // it returns the manager to normal mode.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertEquals(true, call("native_page_channel", "disableEchoCancellation", null).getResult());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void pageInteractHandsDartsInteractionToTheListenerAndSyncsTemplates() {
        List<Object[]> synced = new ArrayList<>();
        PageInteractChannel.InteractListener listener = new PageInteractChannel.InteractListener() {
            @Override
            public void onPageSynced(int statusCode, Map<String, Object> details) {
                synced.add(new Object[] {statusCode, details});
            }

            @Override
            public void onPageResult(int errorCode, Map<String, Object> details) {
            }
        };
        // After the channel is constructed, the interact call below reaches this listener, so
        // construction is what attaches it to the executor.
        PageInteractChannel channel = new PageInteractChannel(dart, listener);
        Map<String, Object> args = new HashMap<>();
        args.put("page_name", "sports");
        // op 2 comes back as onPageSynced's status code, and params as its details map.
        args.put("op", 2);
        args.put("params", Collections.singletonMap("a", 1));

        DartExecutor.Reply reply = call("glass_page_interact_channel", "interact", args);

        assertTrue(reply.isSuccess());
        assertEquals(2, synced.get(0)[0]);
        assertEquals(Collections.singletonMap("a", 1), synced.get(0)[1]);

        channel.syncPageTemplate("sports", listener);
        // The newest recorded call is the one syncPageTemplate sent; completing it with success
        // makes the listener's second entry RESULT_SUCCESS.
        DartExecutor.DartCall sync = dart.getCallsToDart().get(dart.getCallsToDart().size() - 1);
        assertEquals("syncPageTemplate", sync.method);
        sync.success(null);
        assertEquals(PageInteractChannel.InteractListener.RESULT_SUCCESS, synced.get(1)[0]);
    }

    @Test
    public void sportsChannelAnswersRecordsAndCallsDartOnTheUiThread() {
        List<Map<Object, ?>> templates = new ArrayList<>();
        // The listener only collects templates; the other callbacks are left empty, and isEnabled
        // returns true.
        SportsMethodChannel sports = new SportsMethodChannel(activity, new ChannelEventListener() {
            @Override
            public void onPageTemplate(Map<Object, ?> data) {
                templates.add(data);
            }

            @Override
            public void onPageContent(Map<Object, ?> data) {
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        }, dart);

        DartExecutor.Reply reply = call("com.obraria.flutter.channels.SportsMethodChannel", "onReceiveSportsRecord",
                Collections.singletonMap("id", 7));
        // The record map reaches onPageTemplate unchanged, and Dart gets code 1 as the answer.
        assertEquals(Collections.singletonMap("code", 1), reply.getResult());
        assertEquals(7, templates.get(0).get("id"));

        // The call to Dart is recorded only after the main looper idles, because it is sent on the
        // UI thread.
        sports.getSportsRecord(7, null);
        shadowOf(Looper.getMainLooper()).idle();
        DartExecutor.DartCall sent = dart.getCallsToDart().get(dart.getCallsToDart().size() - 1);
        assertEquals("getSportsRecord", sent.method);
        assertEquals(Integer.valueOf(7), sent.<Integer>argument("id"));
    }

    @Test
    public void debugChannelSwitchesAudioSavingAndForwardsGlassAudio() {
        // setSaveGlassAudio answers with the new setting, and the static switch follows it.
        assertEquals(true, call("debug_channel", "setSaveGlassAudio", true).getResult());
        assertEquals(true, call("debug_channel", "isSaveGlassAudio", null).getResult());
        assertTrue(GlassAudioSaver.isSaveEnabled());
        // A string where a boolean is expected is answered with false.
        assertEquals(false, call("debug_channel", "setSppVoiceLog", "yes").getResult());

        // With saving on, the audio is forwarded to Dart once the looper idles; audio_length is 2,
        // the third argument here, not the array's size of 4.
        GlassAudioSaver.save(new byte[] {1, 2, 3, 4}, 1, 2);
        shadowOf(Looper.getMainLooper()).idle();

        DartExecutor.DartCall sent = dart.getCallsToDart().get(dart.getCallsToDart().size() - 1);
        assertEquals("saveGlassDecodedAudio", sent.method);
        assertEquals(Integer.valueOf(2), sent.<Integer>argument("audio_length"));
    }
}
