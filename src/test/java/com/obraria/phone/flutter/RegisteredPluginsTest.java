/*
 * Calls each plugin that LwkPluginRegistrant adds to FlutterPageActivity's engine, through that
 * engine's executor as Dart would, and checks the answers and the calls sent back to Dart. setUp
 * clears the registrant's static plugin fields before building the activity. Several tests then
 * use those fields, or a plugin's static entry point, to make a plugin call Dart. Synchronous
 * answers are read at once and asynchronous ones go through awaitAnswer. A plugin's call to Dart
 * is read from the newest recorded call after the main looper idles.
 */
package com.obraria.phone.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;

import app.plugin.ReportEventPlugin;

import com.obraria.phone.flutter.channels.auth.FeishuAuthActivity;
import com.talteno.base.AppEnv;
import com.talteno.base.db.DataStoreUtils;
import com.talteno.base.utils.LawkLogger;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The plugins LwkPluginRegistrant adds to FlutterPageActivity's engine, each called as Dart would. */
@RunWith(RobolectricTestRunner.class)
public class RegisteredPluginsTest {
    private Application app;
    private FlutterPageActivity activity;
    private DartExecutor dart;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppEnv.getInstance().init(app);
        LawkLogger.INSTANCE.initLogger(app, "1", "1.0");
        // The registrant publishes the first engine's plugins; each test builds its own engine.
        LwkPluginRegistrant.thirdAuthPlugin = null;
        LwkPluginRegistrant.flutterBluePlugin = null;
        LwkPluginRegistrant.reportEventPlugin = null;
        activity = Robolectric.buildActivity(FlutterPageActivity.class).setup().get();
        // Reuses the reflective engine getter from FlutterPageChannelsTest.
        dart = FlutterPageChannelsTest.engineOf(activity).getDartExecutor();
    }

    private DartExecutor.Reply call(String channel, String method, Object args) {
        return dart.callFromDart(channel, method, args);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DartExecutor.DartCall lastCallToDart() {
        List<DartExecutor.DartCall> calls = dart.getCallsToDart();
        return calls.get(calls.size() - 1);
    }

    private static void awaitAnswer(DartExecutor.Reply reply) throws InterruptedException {
        // Up to 100 rounds of idling plus a 50 ms wait cap the wait at about five seconds; the
        // reply's text becomes the failure message.
        for (int i = 0; i < 100 && !reply.isAnswered(); i++) {
            idle();
            reply.await(50);
        }
        assertTrue(reply.toString(), reply.isAnswered());
    }

    @Test
    public void otaPluginsStartAndStop() {
        Map<String, Object> args = new HashMap<>();
        args.put("deviceMAC", "00:11:22:33:44:55");
        args.put("deviceName", "glasses");
        // The firmware path names a file that is never created, and startOta is still expected to
        // answer true.
        args.put("filePath", app.getCacheDir() + "/none.bin");
        // The three OTA plugins share one channel prefix and the same start and stop answers; the
        // plugin name labels any failing assertion.
        for (String plugin : new String[] {"aac_ota_plugin", "brandsound_ota_plugin", "acts_ota_plugin"}) {
            String channel = "com.obraria.phone.flutter.net/" + plugin;
            assertEquals(plugin, true, call(channel, "startOta", args).getResult());
            assertEquals(plugin, true, call(channel, "stopOta", null).getResult());
        }
    }

    @Test
    public void qqMusicAnswersAndReportsThatQqMusicIsMissing() {
        assertEquals(true, call("flutter_qq_music_plugin/methods", "initialize", null).getResult());
        Map<String, Object> args = new HashMap<>();
        args.put("song", "Song");
        // The search answers true even when the music app is not installed; that is reported
        // afterwards as a playTts call to Dart with the not-installed error type.
        assertEquals(true, call("flutter_qq_music_plugin/methods", "searchAndPlay", args).getResult());
        idle();
        DartExecutor.DartCall tts = lastCallToDart();
        assertEquals("playTts", tts.method);
        assertEquals("error_qq_music_not_install", tts.<String>argument("type"));
    }

    @Test
    public void feishuAuthStartsItsActivityWhoseResultReachesDart() throws Exception {
        assertEquals(true, call("flutter_third_auth_plugin/methods", "startFeishuAuth", null).getResult());
        // The start is recorded on the application's shadow, so the intent is read there rather
        // than from an activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FeishuAuthActivity.class.getName(), started.getComponent().getClassName());

        // Running the auth activity with that intent ends with a non-zero result, which reaches
        // Dart as a JSON string naming the platform.
        Robolectric.buildActivity(FeishuAuthActivity.class, started).setup();
        idle();

        DartExecutor.DartCall result = lastCallToDart();
        assertEquals("OnAuthResult", result.method);
        JSONObject json = new JSONObject((String) result.arguments);
        assertEquals("feishu", json.getString("platform"));
        assertTrue(json.getInt("result") != 0);
    }

    @Test
    public void wifiAccountLogAndRemoteConfigAnswer() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The answer is compared with the WifiManager's own value rather than a constant, so the
        // check holds whatever Robolectric reports.
        assertEquals(wifi.isWifiEnabled(), call("flutter_wifi_plugin/methods", "isWifiEnable", null).getResult());
        // The data store is initialized just before the account call, which then answers false.
        DataStoreUtils.INSTANCE.init(app);
        assertEquals(false, call("flutter_account_plugin/methods", "isLogged", null).getResult());
        assertEquals(true, call("flutter_log_helper_plugin/methods", "logI", "from Dart").getResult());
        JSONArray tips = new JSONArray((String) call("flutter_um_remote_config_plugin/methods", "getHelpTips", null).getResult());
        assertEquals("connect_ble", tips.getJSONObject(0).getString("title"));
    }

    @Test
    public void locationAnswersWithTheCurrentFix() throws Exception {
        // The permission, an enabled GPS provider and a simulated fix are all in place before the
        // request is made.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(120.25);
        fix.setTime(1000L);
        shadowOf(manager).simulateLocation(fix);

        Map<String, Object> args = new HashMap<>();
        args.put("timeout", 5);
        args.put("criteria", "high");
        DartExecutor.Reply reply = call("lawk_location_channel", "getCurrentLocation", args);
        awaitAnswer(reply);

        // The answer is a JSON string whose lat and long match the simulated fix.
        JSONObject json = new JSONObject((String) reply.getResult());
        assertEquals(31.5, json.getDouble("lat"), 1e-9);
        assertEquals(120.25, json.getDouble("long"), 1e-9);
    }

    @Test
    public void speechAndVadChannelsAnswerAndVadAudioGoesToDart() {
        // The parameters arrive as a JSON string, and stopTts answers with an empty string.
        assertEquals(true, call("flutter_speech_helper_plugin/methods", "setParams", "{\"vad_eos\":\"900\"}").getResult());
        assertEquals("", call("flutter_speech_helper_plugin/methods", "stopTts", null).getResult());

        String vad = "com.obraria.phone.flutter.net/vad_helper";
        assertTrue(call(vad, "onRecordingStarted", null).isSuccess());
        // An unknown VAD method is answered as not-implemented, unlike the page channel's error
        // code.
        assertTrue(call(vad, "nope", null).isNotImplemented());
        // The plugin is reached through the registrant's static field filled during setUp, and its
        // audio goes to Dart as a continue call once the looper idles.
        LwkPluginRegistrant.vadHelperPlugin.sendContinueAudio(new byte[] {1, 2}, 1);
        idle();
        assertEquals("continue", lastCallToDart().method);
    }

    @Test
    public void shareRejectsAFileTypeItCannotShare() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Map<String, Object> args = new HashMap<>();
        args.put("filePath", app.getCacheDir() + "/a.txt");
        // An AUDIO type for a text file is the case expected to be refused with error -2.
        args.put("fileType", "AUDIO");
        args.put("sharePlatform", "SYSTEM");
        DartExecutor.Reply reply = call("flutter_share_plugin/methods", "shareFile", args);
        awaitAnswer(reply);
        assertEquals("-2", reply.getErrorCode());
    }

    @Test
    public void keepAliveStartsTheForegroundService() {
        DartExecutor.Reply reply = call("com.obraria.phone.flutter.net/keep_alive_plugin", "startKeepAliveServices", null);
        // The service start is recorded on the application's shadow before the reply is checked.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app.getPackageName(), "com.talteno.phone.alive.AliveFrontService"),
                service.getComponent());
        assertTrue(reply.isSuccess());
    }

    @Test
    public void mediaStoreSavesAPicture() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Map<String, Object> args = new HashMap<>();
        args.put("data", new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2});
        args.put("fileName", "shot.jpg");
        DartExecutor.Reply reply = call("flutter_media_store_plugin/methods", "saveImage", args);
        awaitAnswer(reply);
        // The picture goes into the MediaStore's Pictures. Robolectric has no media provider to
        // open the new item's stream, so the save then answers its failure.
        ContentValues inserted = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("shot.jpg", inserted.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("image/jpeg", inserted.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // Either answer passes, since the inserted row is what this checks.
        assertTrue(reply.isSuccess() || "-1".equals(reply.getErrorCode()));
    }

    @Test
    public void reportBlueNetworkAndVideoPlugins() {
        // The companion's static sendEvent reaches Dart through the plugin registered for this
        // engine.
        ReportEventPlugin.Companion.sendEvent("SPORTS_HOME_BANNER", null);
        idle();
        assertEquals("SendEvent", lastCallToDart().method);

        // The field was cleared in setUp, so here it holds this test's plugin, whose call lands on
        // this executor.
        LwkPluginRegistrant.flutterBluePlugin.notifyBindGlasses();
        idle();
        assertEquals("notifyBindGlasses", lastCallToDart().method);

        assertNotNull(call("com.obraria.phone.flutter.net/network_plugin", "isNetworkAvailable", null).getResult());
        // The video synthesis channel is registered, but synthesize is answered as
        // not-implemented.
        assertTrue(call("flutter_video_synthesis_plugin/methods", "synthesize", null).isNotImplemented());
    }
}
