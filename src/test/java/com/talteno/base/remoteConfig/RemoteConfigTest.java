/*
 * Checks the region's remote config provider and the manager that takes config values from the
 * Flutter side. The first test reads the help URLs, tips and base URLs for each environment from
 * the provider returned by the holder. The second test sends values through a method channel on a
 * local Dart executor, checks what the manager reports, and checks that a released manager ignores
 * later values. tearDown clears "engine" and "server_env", so the singleton manager returns its
 * defaults in the next test.
 */
package com.talteno.base.remoteConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talteno.base.AppEnv;
import com.talteno.base.model.HelpTipsModel;
import com.talteno.base.utils.AppGlobals;
import com.talteno.lib.cn.RemoteConfigImpCn;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Map<String, Object> defaults = new HashMap<>();
        // A null value removes the key, so later reads fall back to their defaults instead of the
        // values this test set.
        defaults.put("engine", null);
        defaults.put("server_env", null);
        RemoteConfigManager.getInstance().update(defaults);
    }

    @Before
    public void setUp() {
        AppEnv.getInstance().init(app);
        com.talteno.base.utils.LawkLogger.INSTANCE.initLogger(RuntimeEnvironment.getApplication(), "1", "1.0");
    }

    @Test
    public void theHolderAnswersWithTheRegionsConfiguration() {
        RemoteConfigProvider api = RemoteConfigHolder.getApi();
        // The test expects this build's holder to return the China implementation.
        assertTrue(api instanceof RemoteConfigImpCn);

        // Every help page must be served from the H5 host under "/help", whichever of the four
        // pages it is.
        for (String url : new String[]{api.connectBleHelpUrl(), api.userHelpUrl(), api.userQaUrl(), api.classicBtHelpUrl()}) {
            assertTrue(url, url.startsWith("https://" + api.getH5Host() + "/help"));
        }
        List<HelpTipsModel> tips = api.helpTips();
        assertEquals(api.connectBleHelpUrl(), tips.get(0).getUrl());

        // an environment's URL names that environment again; an unknown host is online
        for (Environment2 env : Environment2.values()) {
            // A round trip: the base URL of each environment must map back to that same
            // environment.
            assertEquals(env, api.getEnvironment(api.getBaseUrl(env)));
        }
        assertEquals(Environment2.ONLINE, api.getEnvironment("unknown.example"));
    }

    @Test
    public void theFlutterSideHandsItsValuesToTheManager() throws Exception {
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        // the process's application, as the network module passes it
        Application app = AppGlobals.getApplication();
        DartExecutor dart = new DartExecutor();
        RemoteConfigChannel channel = new RemoteConfigChannel(dart);
        // The manager must hold the channel before Dart calls it, or the values sent below would
        // not reach the manager.
        manager.setChannel(channel);

        Map<String, Object> values = new HashMap<>();
        values.put("engine", "lawk_cloud");
        values.put("server_env", "dev");
        DartExecutor.Reply reply = dart.callFromDart(RemoteConfigChannel.CHANNEL_NAME, "setRemoteConfig", values);
        // The Dart side gets a reply within 1000 ms, and the values are applied by then.
        assertTrue(reply.await(1000));
        assertEquals("lawk_cloud", manager.getEngine());
        assertEquals(Environment2.DEV.getValue(), manager.getServerEnv(app));

        // a value removed by the config falls back to its default
        values.clear();
        values.put("server_env", null);
        // Sending "server_env" as null removes it, so `getServerEnv` falls back to the ONLINE
        // value.
        dart.callFromDart(RemoteConfigChannel.CHANNEL_NAME, "setRemoteConfig", values).await(1000);
        assertEquals(Environment2.ONLINE.getValue(), manager.getServerEnv(app));

        // once released, the channel takes no more values
        manager.release();
        values.put("engine", "other");
        DartExecutor.Reply afterRelease = dart.callFromDart(RemoteConfigChannel.CHANNEL_NAME, "setRemoteConfig", values);
        assertTrue(afterRelease.await(1000));
        // After release the call still gets an answer, but as a failure, and "engine" stays
        // "lawk_cloud".
        assertFalse(afterRelease.isSuccess());
        assertEquals("lawk_cloud", manager.getEngine());
        // Calling the manager directly still works after release; only values coming through the
        // channel are refused.
        manager.update(java.util.Collections.singletonMap("engine", null));
        assertNull(manager.getEngine());
    }
}
