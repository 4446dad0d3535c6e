/*
 * Connects the app to a test pair of glasses over the phone link and drives the settings view
 * model, whose Retrofit service points at a bare localhost URL. One test sends a scene mode while
 * connected and again after disconnecting, then checks the setting on the glasses and the two
 * toasts. The other has the glasses side send a random clip and checks that the view model saves
 * it byte for byte.
 */
package com.talteno.phone.ui.main.viewmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.api.RoadBookService;
import app.ui.state2.UiEvent;
import androidx.fragment.app.Fragment;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import wearable.Links;
import wearable.PhoneLinks;
import wearable.Wearable;
import wearable.WearableFiles;

/** The glasses settings view model sending settings over the device link to the glasses stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsViewModelTest {

    @Test
    public void sceneModeIsSentToTheGlassesAndAFailedSendIsReportedAsAFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        Wearable glasses = new Wearable("LAWK S1 Test", "Meta Lens S3", "1.0.0", "SN9");
        PhoneLinks.connectBle(app, glasses, "00:11:22:33:44:BB");
        // A Retrofit with only a base URL is enough to build the service the constructor takes.
        SettingsViewModel vm = new SettingsViewModel(new retrofit2.Retrofit.Builder().baseUrl("http://localhost/").build().create(RoadBookService.class));
        // The collector starts before any send, so both toasts are recorded.
        List<Object> effects = collect(vm);

        vm.setSceneMode("sport");
        // Each wait counts effects, so the second send happens only after the first toast has
        // arrived.
        Links.await(() -> effects.size() == 1, 10);
        // With the link down, the next send fails and is reported as the second toast.
        PhoneLinks.disconnect();
        vm.setSceneMode("city");
        Links.await(() -> effects.size() == 2, 10);

        assertEquals("sport", glasses.getSetting("mode"));
        assertEquals(new UiEvent.Toast("操作成功"), effects.get(0));
        assertEquals(new UiEvent.Toast("操作失败"), effects.get(1));
    }

    @Test
    public void receiveFileTakesTheFileTheGlassesSendFromTheAddressSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        byte[] clip = new byte[100_000];
        // A seeded Random gives the same 100,000 bytes on every run.
        new java.util.Random(3).nextBytes(clip);
        File sent = new File(app.getCacheDir(), "clip.mp4");
        Files.write(sent.toPath(), clip);
        // The file is queued on the glasses side before the view model asks for it.
        new WearableFiles(app.getCacheDir()).sendAll(Collections.singletonList(sent), 1995);
        // Points the download at the local machine; the finally block clears the property so later
        // tests do not see it.
        System.setProperty("glasses.file.host", "127.0.0.1");
        try {
            SettingsViewModel vm = new SettingsViewModel(new retrofit2.Retrofit.Builder().baseUrl("http://localhost/").build().create(RoadBookService.class));
            vm.receiveFile(new Fragment(), null);
            File received = new File(app.getFilesDir(), "received/clip.mp4");
            // Waits until the received file reaches the full length, then compares every byte.
            Links.await(() -> received.length() == clip.length, 10);
            assertArrayEquals(clip, Files.readAllBytes(received.toPath()));
        } finally {
            System.clearProperty("glasses.file.host");
        }
    }

    private static List<Object> collect(SettingsViewModel vm) {
        List<Object> effects = new ArrayList<>();
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, c) -> vm.getContainer().getSideEffectFlow().collect((effect, c2) -> {
                    effects.add(effect);
                    return Unit.INSTANCE;
                }, c));
        return effects;
    }
}
