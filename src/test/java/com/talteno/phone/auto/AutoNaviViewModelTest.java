/*
 * Drives AutoNaviViewModel through a sports run against a Wearable connected over BLE, checking
 * the Orbit state after each step and what the glasses received once the run is stopped. connect
 * starts the link layer, attaches the given glasses and only then builds the view model, with a
 * RoadBookService that throws on any call. Each step completes asynchronously, so the tests poll
 * the state's event type through awaitEvent before asserting. tearDown disconnects the link after
 * every test.
 */
package com.talteno.phone.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.api.RoadBookService;

import com.obraria.ainex.R;
import com.talteno.phone.ui.UiEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.orbitmvi.orbit.viewmodel.ViewModelExtensionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wearable.Links;
import wearable.PhoneLinks;
import wearable.Wearable;

/** The auto-navigation page's sports flow, reduced by its steps, with the stop sent to the glasses. */
@RunWith(RobolectricTestRunner.class)
public class AutoNaviViewModelTest {

    /** Glasses that refuse to stop a sports run. */
    static final class BusyGlasses extends Wearable {
        BusyGlasses() {
            super("LAWK S1 Test", "Meta Lens S3", "1.0.0", "SN9");
        }

        @Override
        protected JSONObject answer(int command, int child, JSONObject request) throws JSONException {
            // Only command 4 with child 2, the request that stopNavigation sends in the first
            // test, gets result code 1 with "busy". Every other command takes the normal answer.
            if (command == 4 && child == 2) {
                return result(1, "busy", null);
            }
            return super.answer(command, child, request);
        }
    }

    private AutoNaviViewModel connect(Wearable glasses) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        PhoneLinks.connectBle(app, glasses, "00:11:22:33:44:AA");
        // A dynamic proxy implements RoadBookService without any server behind it. Any method
        // called on it throws UnsupportedOperationException carrying that method's name.
        RoadBookService roadBooks = (RoadBookService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RoadBookService.class}, (proxy, method, args) -> {
                    throw new UnsupportedOperationException(method.getName());
                });
        return new AutoNaviViewModel(roadBooks);
    }

    private static AutoNaviState state(AutoNaviViewModel model) {
        // Reads the current value of the Orbit container's state flow. It reads without waiting,
        // so callers poll it.
        return model.getContainer().getStateFlow().getValue();
    }

    private static void awaitEvent(AutoNaviViewModel model, int eventType) throws Exception {
        // Polls until the state's event type equals the given value, passing the limit 10 to
        // Links.await.
        Links.await(() -> state(model).getEventType() == eventType, 10);
    }

    @After
    public void tearDown() throws Exception {
        // Drops the BLE link opened in connect, so the next test's connectBle starts without a
        // connection.
        PhoneLinks.disconnect();
    }

    @Test
    public void sportsFlowFromTheStartedSportToTheStop() throws Exception {
        Wearable glasses = new Wearable("LAWK S1 Test", "Meta Lens S3", "1.0.0", "SN9");
        AutoNaviViewModel model = connect(glasses);

        Map<String, Object> started = new HashMap<>();
        started.put("sportsType", "walk");
        // Feeds a successful start-sports result with sportsType walk straight into the view
        // model's callback. The state's mode then becomes 1.
        model.startSportsResult().success(started);
        awaitEvent(model, 1);
        assertEquals(1, state(model).getMode());

        // The countdown sets status READY with the given text, and countDownGo then replaces that
        // text with GO.
        model.countDownReady("3");
        awaitEvent(model, 5);
        assertEquals("READY", state(model).getStatus());
        assertEquals("3", state(model).getCountDownStr());
        model.countDownGo();
        awaitEvent(model, 11);
        assertEquals("GO", state(model).getCountDownStr());

        model.sportsStarted("RUNNING");
        awaitEvent(model, 3);
        assertEquals("RUNNING", state(model).getStatus());

        // A null argument leaves its field unchanged. After the second call, speed 3.5 and time 10
        // from the first call remain, and only the remaining distance becomes 2.1.
        model.syncNaviInfo(3.5f, "10", null);
        awaitEvent(model, 19);
        model.syncNaviInfo(null, null, "2.1");
        // The second sync is awaited by its distance value instead of by event type.
        Links.await(() -> "2.1".equals(state(model).getNaviRemainDistance()), 10);
        assertEquals(Float.valueOf(3.5f), state(model).getNaviSpeed());
        assertEquals("10", state(model).getNaviRemainTime());

        // Stopping sends request 4/2 to the glasses, moves the event type to 8 and leaves the
        // glasses' sport mode at -1.
        model.stopNavigation();
        awaitEvent(model, 8);
        assertNotNull(glasses.lastRequest(4, 2));
        assertEquals(-1, glasses.getSportMode());
    }

    @Test
    public void aRefusedStopIsToldAndLeavesTheState() throws Exception {
        AutoNaviViewModel model = connect(new BusyGlasses());
        // Orbit's observe collects only while the owner's lifecycle is at the required state, so
        // the page is set to RESUMED before observing. Passing null for state collects only side
        // effects.
        LifecycleOwner page = new LifecycleOwner() {
            final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return lifecycle;
            }
        };
        ((LifecycleRegistry) page.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        List<UiEvent> told = new ArrayList<>();
        ViewModelExtensionsKt.observe(model, page, null, (event, continuation) -> {
            told.add(event);
            return Unit.INSTANCE;
        });

        model.sportsStarted("RUNNING");
        awaitEvent(model, 3);
        // The busy answer comes back as a sports_operation_failure toast. The event type stays at
        // 3 from sportsStarted instead of moving to 8.
        model.stopNavigation();

        Links.await(() -> !told.isEmpty(), 10);
        assertEquals(new UiEvent.Toast(R.string.sports_operation_failure), told.get(0));
        assertEquals(3, state(model).getEventType());
    }
}
