/*
 * Drives the app under Robolectric as a scripted session. run reads the steps; for each one, play
 * acts it out, settle plays the system's part until the screens stop changing, and show prints and
 * captures what the top screen holds. The open activities live in a list of Screen records, bottom
 * first, which settle, launch, grant and photo share; touches, key presses and Flutter calls go to
 * the last entry. Permission, album and camera requests the app starts are held until a grant or
 * photo step answers them. Calls to Dart that show collects wait in callsToDart for an answer
 * step, and unanswered replies wait in pendingReplies until show sees them answered.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import apiserver.ApiServer;
import app.devicetype.DeviceType;
import com.talteno.base.device.DeviceFeatures;
import com.obraria.codec.opus.OpusEncoder;
import com.obraria.codec.opus.OpusUtils;
import com.talteno.base.bluetooth.api.BluetoothClient;
import com.talteno.base.bluetooth.api.ConnectionType;
import com.talteno.base.bluetooth.bt.LwkBlueDevice;
import com.talteno.base.bluetooth.bt.ProfileFactory;
import com.talteno.base.bluetooth.service.LwkBlueClientHelper;
import com.talteno.phone.notification.LwkNotificationListenerService;
import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import wearable.Links;
import wearable.ShadowHotspotConnectivityManager;
import wearable.ShadowWearableDevice;
import wearable.Wearable;
import wearable.WearableBluetooth;
import wearable.WearableFiles;
import wearable.WearableHotspot;
import wearable.WearableVoice;
import wearable.ShadowWifiDirect;

/**
 * The host's part: starts the app as a phone would, from the manifest's launcher, with the API
 * stand-in serving it (loaded from -Dhost.data), and plays what the person, the phone's system,
 * the glasses and the absent Dart side would do. After each step it prints what the screen shows
 * (the activity's window and any dialog above it: visible texts and view ids), new toasts, system
 * events and every call the app made to Dart, and saves a PNG of each window. Steps come from
 * -Dhost.steps ("a; b; c") or, when that starts with "@", from a file, one a line; the README
 * lists them. "$SMS" in a step stands for the last SMS code the phone received.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = {ShadowWearableDevice.class, ShadowHotspotConnectivityManager.class, ShadowWifiDirect.class})
public class AppHost {
    // This is the action and these are the extras that Activity.requestPermissions puts on the
    // intent it starts. launch spots such a request by its action and holds it instead of opening
    // a screen.
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    // Matches the server's log line for a code it sent: group 1 is the number and group 2 is the
    // code kept in smsCode. Because it is used with find, the line may carry other text around it.
    private static final Pattern SMS = Pattern.compile("SMS code for (\\d+): (\\d+)");
    // Group 1 is the key, made of word characters and dots, and group 2 is the raw value. Group 3
    // holds the text inside quotes when the value is quoted, so quoted values may contain spaces:
    // a="b c" gives key a and text b c, while n=5 leaves group 3 null.
    private static final Pattern EXTRA = Pattern.compile("([\\w.]+)=(\"([^\"]*)\"|\\S+)");

    // Static, so it is shared by the class's one run and by subclasses, which may reach it.
    protected static ApiServer server;
    // Volatile because the log handler writes it on whichever thread logs, while run reads it on
    // the test thread.
    private static volatile String smsCode = "";

    /** An activity on the stack: how it was started, and by whom, so that its result gets back. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        /**
         * The screen that was on top when this one opened, or null for the first screen; settle
         * hands this one's result back to it.
         */
        final Screen caller;
        final Intent request;
        /**
         * Negative when no result is wanted. settle returns a result only for codes of zero and
         * above, and guide uses -1.
         */
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Screen caller, Intent request, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.request = request;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    // The last entry is the top screen. Entries leave only in settle, once their activity is
    // finishing.
    private final List<Screen> stack = new ArrayList<>();
    // Kept in step with permissionRequests: the same index pairs an asker with its request. An
    // asker is null when no screen was open.
    private final List<Screen> permissionAskers = new ArrayList<>();
    private final List<Intent> permissionRequests = new ArrayList<>();
    /** The album's pick or the camera's capture the app asked for, and who asked, until the person answers it. */
    private Intent photoRequest;
    private Screen photoAsker;
    // Keyed by class name and kept in start order. The map's size is passed as the start id to
    // each startCommand.
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    // Maps each reply still unanswered after a call step to its method name, so show can print
    // which call the answer belongs to.
    private final Map<DartExecutor.Reply, String> pendingReplies = new LinkedHashMap<>();
    /** The app's calls to Dart that the Dart side has not answered yet, oldest first. */
    private final List<DartExecutor.DartCall> callsToDart = new ArrayList<>();
    // Set once, by "grant notification-access". Until then, notify prints that the app has no
    // access and posts nothing.
    private LwkNotificationListenerService notificationListener;
    private Wearable glasses;
    private WearableVoice glassesVoice;
    // Set once p2p joins the phone's group. files prefers this link over the hotspot.
    private boolean inGroup;
    private BluetoothDevice glassesDevice;
    // Raised before voice checks whether the S3 link is recording, so a packet that is not sent
    // still uses up a number.
    private int voiceSequence;
    // The count of toasts already printed. show prints only those past it.
    private int toastsShown;
    // Raised on each show that has a screen. It gives the PNG files a sequence prefix.
    private int shot;

    @BeforeClass
    public static void startServer() throws Exception {
        // Output from the server's logger goes only to this handler, so nothing is printed twice
        // through the root console handler.
        Logger log = Logger.getLogger("apiserver");
        log.setUseParentHandlers(false);
        log.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                String message = record.getMessage();
                Matcher sms = SMS.matcher(message);
                if (sms.find()) {
                    smsCode = sms.group(2);
                    System.out.println("  sms to " + sms.group(1) + ": " + smsCode);
                } else {
                    System.out.println("  server: " + message);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        // the glasses' file server the app's code names is on this machine
        System.setProperty("glasses.file.host", "127.0.0.1");
        server = ApiServer.start();
        // With no -Dhost.data, the server runs with whatever it starts with and nothing is loaded.
        String data = System.getProperty("host.data", "");
        if (!data.isEmpty()) {
            server.load(new File(data));
            System.out.println("  server: loaded " + data);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void run() throws Exception {
        // With -Dhost.log=true, the app's Log output goes to the console among the step output.
        if (Boolean.getBoolean("host.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        for (String step : steps()) {
            step = step.trim();
            // Steps that are blank or start with # are skipped, so step files can carry comments
            // and blank lines.
            if (step.isEmpty() || step.startsWith("#")) continue;
            // The code is put in before the step is printed, so the echo shows the code actually
            // typed.
            step = step.replace("$SMS", smsCode);
            System.out.println("> " + step);
            // The order matters. play only starts the action, settle then lets the system carry it
            // out, and show reports the state that results.
            play(step);
            settle();
            show();
        }
    }

    /** The steps to play: -Dhost.steps, "a; b; c", or, after "@", a file of them, one a line. */
    protected List<String> steps() throws Exception {
        // With no -Dhost.steps, the one step "start" opens the launcher activity.
        String spec = System.getProperty("host.steps", "start");
        List<String> steps = new ArrayList<>();
        if (spec.startsWith("@")) {
            steps.addAll(Files.readAllLines(new File(spec.substring(1)).toPath(), StandardCharsets.UTF_8));
        } else {
            // Empty entries, as between ";;", stay in the list; run skips them.
            for (String s : spec.split(";")) steps.add(s);
        }
        return steps;
    }

    private void play(String step) throws Exception {
        // Splits off the command word. The rest stays whole in arg, for steps whose last part
        // contains spaces, such as type or call.
        String[] p = step.split("\\s+", 2);
        String arg = p.length > 1 ? p[1].trim() : "";
        String[] words = arg.isEmpty() ? new String[0] : arg.split("\\s+");
        Application app = RuntimeEnvironment.getApplication();
        switch (p[0]) {
            case "start": {
                // A first word without "=" names an activity class, as in "start pkg.MainActivity
                // flag=true". Otherwise the launcher intent is used and every word is an extra, as
                // in "start flag=true".
                boolean named = words.length > 0 && !words[0].contains("=");
                Intent launch = named
                        ? new Intent().setClassName(app, words[0])
                        : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                // arg is trimmed, so it starts with words[0], and cutting that many characters
                // leaves only the extras.
                open(extras(launch, named ? arg.substring(words[0].length()) : arg));
                break;
            }
            case "view":
                open(extras(new Intent(Intent.ACTION_VIEW, Uri.parse(words[0])), arg.substring(words[0].length())));
                break;
            case "click": {
                View v = find(arg, false);
                List<View> windows = windows();
                // find skips views of zero size. This pass finds them anyway, top window first, so
                // that touch fails with the view's place rather than a bare "no view".
                for (int i = windows.size() - 1; v == null && i >= 0; i--) {
                    // a control with that word that is shown but squeezed to nothing
                    v = findFirst(windows.get(i), d -> d instanceof TextView && d.isShown() && arg.contentEquals(((TextView) d).getText()));
                }
                if (v == null) throw new IllegalArgumentException("no view " + arg);
                touch(v, arg);
                break;
            }
            case "type": {
                // Expects FIELD TEXT: the text may contain spaces, and with no text the field is
                // cleared.
                String[] t = arg.split("\\s+", 2);
                View v = find(t[0], true);
                if (v == null) throw new IllegalArgumentException("no field " + t[0]);
                // The field is touched as a person would touch it, then given focus in case the
                // touch only clicked it, and only then filled.
                touch(v, t[0]);
                v.requestFocus();
                ((EditText) v).setText(t.length > 1 ? t[1] : "");
                break;
            }
            case "back":
                back();
                break;
            case "wait":
                // Waits two seconds when no number is given.
                waitFor(arg.isEmpty() ? 2 : Double.parseDouble(arg));
                break;
            case "grant":
                grant(words);
                break;
            case "call": {
                // Expects CHANNEL METHOD [JSON]. The JSON may contain spaces, because the split
                // stops at three parts.
                String[] c = arg.split("\\s+", 3);
                Object json = c.length > 2 ? unwrap(new JSONTokener(c[2]).nextValue()) : null;
                DartExecutor.Reply reply = dart().callFromDart(c[0], c[1], json);
                // Polls up to 300 times, and each poll moves the main looper's clock on by 10 ms,
                // which comes to about 3 s of looper time. This lets an answer that the app posts
                // through the main looper arrive.
                for (int i = 0; i < 300 && !reply.isAnswered(); i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                    reply.await(10);
                }
                System.out.println("  reply: " + reply);
                // An unanswered reply is kept, and show prints it once the app answers later.
                if (!reply.isAnswered()) pendingReplies.put(reply, c[1]);
                break;
            }
            case "answer": {
                String[] c = arg.split("\\s+", 3);
                DartExecutor.DartCall call = null;
                // callsToDart is oldest first, so among several matching calls the earliest is
                // answered.
                for (DartExecutor.DartCall d : callsToDart) {
                    if (d.channel.equals(c[0]) && c[1].equals(d.method)) {
                        call = d;
                        break;
                    }
                }
                if (call == null) throw new IllegalArgumentException("no call to answer on " + c[0] + " " + c[1]);
                // The call leaves the list before it is answered, so a later answer step cannot
                // reach it again.
                callsToDart.remove(call);
                call.success(c.length > 2 ? unwrap(new JSONTokener(c[2]).nextValue()) : null);
                break;
            }
            case "broadcast":
                app.sendBroadcast(extras(new Intent(words[0]), arg.substring(words[0].length())));
                break;
            case "notify":
                notify(arg);
                break;
            case "app": {
                // another app is on the phone: PACKAGE LABEL
                android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
                info.packageName = words[0];
                info.applicationInfo = new android.content.pm.ApplicationInfo();
                info.applicationInfo.packageName = words[0];
                // The label is everything after the package, spaces included.
                info.applicationInfo.nonLocalizedLabel = arg.substring(words[0].length()).trim();
                shadowOf(app.getPackageManager()).installPackage(info);
                break;
            }
            case "glasses":
                glasses(words);
                break;
            case "link":
                link();
                break;
            case "guide": {
                // the route-guide manager opens the guidance page for a vehicle type in a host activity (icar: on a car machine's screen)
                com.baidu.navisdk.module.pronavi.model.BNavigatorModel model;
                switch (words.length > 0 ? words[0] : "") {
                    // car and newenergy share the first argument and differ only in the second.
                    case "car": model = new com.baidu.navisdk.module.pronavi.model.BNavigatorModel(1, false); break;
                    case "motor": model = new com.baidu.navisdk.module.pronavi.model.BNavigatorModel(2, false); break;
                    case "truck": model = new com.baidu.navisdk.module.pronavi.model.BNavigatorModel(3, false); break;
                    case "newenergy": model = new com.baidu.navisdk.module.pronavi.model.BNavigatorModel(1, true); break;
                    default: throw new IllegalArgumentException("guide car|motor|truck|newenergy [icar], not " + arg);
                }
                model.setICar(words.length > 1 && words[1].equals("icar"));
                // a car machine's screen is a landscape one
                if (model.isICar()) org.robolectric.RuntimeEnvironment.setQualifiers("+land");
                Screen caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
                // The screen underneath is paused and stopped, as when a new activity covers it.
                if (caller != null) caller.controller.pause().stop();
                ActivityController<androidx.activity.ComponentActivity> controller =
                        Robolectric.buildActivity(androidx.activity.ComponentActivity.class).create();
                controller.get().setContentView(com.baidu.navisdk.ui.routeguide.RouteGuideManager.getInstance()
                        .onCreate(controller.get(), model));
                controller.start().postCreate(null).resume().visible();
                // Request code -1 means settle hands back no result when this screen finishes.
                stack.add(new Screen(controller, caller, controller.getIntent(), -1));
                break;
            }
            case "engine": {
                // one guidance-engine message: MSG [ARG1 [ARG2]] [KEY=VALUE ...], the extras as its Bundle (obj)
                int what = Integer.parseInt(words[0]);
                int[] args = new int[2];
                int n = 1;
                // Reads up to two whole numbers before the first KEY=VALUE, and missing ones stay
                // 0. For example, "engine 5 7 a=1" sends message 5 with arguments 7 and 0 and a
                // Bundle holding a=1.
                while (n < words.length && n < 3 && !words[n].contains("=")) {
                    args[n - 1] = Integer.parseInt(words[n]);
                    n++;
                }
                StringBuilder rest = new StringBuilder();
                for (int i = n; i < words.length; i++) rest.append(' ').append(words[i]);
                // The extras go through extras() so they get its typing. With no KEY=VALUE pairs
                // the Intent has no extras, and obj is null.
                android.os.Bundle obj = extras(new Intent(), rest.toString()).getExtras();
                com.baidu.navisdk.comapi.routeguide.BNRouteGuider.getInstance()
                        .sendRouteGuideMsg(what, args[0], args[1], obj);
                break;
            }
            case "voice":
                voice();
                break;
            case "p2p":
                p2p();
                break;
            case "photo":
                photo(new File(arg));
                break;
            case "files":
                files(words);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Extras as the app's launchers put them: KEY=VALUE, a boolean, an int, a long (123L or out of int range), a double, a view id (@id/NAME), or a string ("quoted" always). */
    private static Intent extras(Intent intent, String text) {
        Matcher m = EXTRA.matcher(text);
        while (m.find()) {
            String key = m.group(1);
            String value = m.group(2);
            // Quoted values are checked first, so "true" or "@id/x" in quotes stay plain strings.
            if (m.group(3) != null) {
                intent.putExtra(key, m.group(3));
            } else if (value.startsWith("@id/")) {
                Context app = RuntimeEnvironment.getApplication();
                // The id name is resolved in the app's package, and getIdentifier gives 0 when
                // there is no such id.
                intent.putExtra(key, app.getResources().getIdentifier(value.substring(4), "id", app.getPackageName()));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else if (value.matches("-?\\d+L")) {
                intent.putExtra(key, Long.parseLong(value.substring(0, value.length() - 1)));
            } else if (value.matches("-?\\d{1,18}")) {
                long n = Long.parseLong(value);
                if (n == (int) n) intent.putExtra(key, (int) n); else intent.putExtra(key, n);
            } else if (value.matches("-?\\d+\\.\\d+")) {
                intent.putExtra(key, Double.parseDouble(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    /** Starts the intent as the system would: from the top screen, or from the launcher when none is open. */
    private void open(Intent intent) {
        if (stack.isEmpty()) {
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, as there is no
            // activity task to join.
            RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            // Starting from the top activity lets launch record that activity as the caller.
            top().startActivity(intent);
        }
    }

    /**
     * The phone's system at work: runs the main looper, creates and starts the services the app
     * started (destroying those it stopped), starts the activities it asked for, holds its
     * permission requests for the person to answer, and finishes what it finished, handing
     * results back to the activity that asked for them.
     */
    private void settle() throws Exception {
        // Each round does one pass of the system's work and stops at the first round that changes
        // nothing. The limit of 50 ends a loop in which the app keeps starting things.
        for (int round = 0; round < 50; round++) {
            // Posted tasks run first, so the starts, stops and finishes they cause are seen in
            // this round.
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = runServices();
            // Only one activity start is taken per round. Any further starts wait for the next
            // round, after this one's effects.
            ShadowActivity.IntentForResult next = nextStartedActivity();
            if (next != null) {
                launch(next);
                changed = true;
            }
            // The top is noted before removals, to tell below whether it was finished.
            Screen oldTop = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            // The stack is scanned from the top down, so removing an entry does not move the ones
            // still to be checked.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Screen s = stack.get(i);
                if (!s.activity().isFinishing()) continue;
                stack.remove(i);
                // Only the top screen was resumed. Screens below it were already stopped when they
                // were covered.
                if (s == oldTop) s.controller.pause().stop();
                s.controller.destroy();
                // A result goes back only if one was requested and the caller is still open.
                if (s.requestCode >= 0 && stack.contains(s.caller)) {
                    shadowOf(s.caller.activity()).receiveResult(s.request,
                            shadowOf(s.activity()).getResultCode(), shadowOf(s.activity()).getResultIntent());
                }
                changed = true;
            }
            // When the top screen goes, the new top comes back through restart and resume.
            if (oldTop != null && !stack.isEmpty() && !stack.contains(oldTop)) {
                stack.get(stack.size() - 1).controller.restart().resume();
            }
            if (!changed) return;
        }
    }

    // Calls the instrumentation shadow's getNextStartedActivityForResult through reflection. It
    // returns the next queued start with its request code, or null when none is left.
    private static ShadowActivity.IntentForResult nextStartedActivity() throws Exception {
        ShadowInstrumentation instrumentation = Shadow.extract(
                ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        Method next = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivityForResult");
        next.setAccessible(true);
        return (ShadowActivity.IntentForResult) next.invoke(instrumentation);
    }

    private void launch(ShadowActivity.IntentForResult started) throws Exception {
        Intent intent = started.intent;
        Screen caller = stack.isEmpty() ? null : top(stack);
        if (REQUEST_PERMISSIONS.equals(intent.getAction())) {
            System.out.println("  system: asks for " + String.join(", ", intent.getStringArrayExtra(PERMISSION_NAMES)));
            // Permission requests open no screen. The asker and the request wait until a grant
            // step answers them.
            permissionAskers.add(caller);
            permissionRequests.add(intent);
            return;
        }
        // Only one album or camera request is held at a time, and a newer one replaces it.
        if (Intent.ACTION_PICK.equals(intent.getAction()) || MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            System.out.println("  system: " + (Intent.ACTION_PICK.equals(intent.getAction()) ? "the album" : "the camera")
                    + " opens for an image");
            photoRequest = intent;
            photoAsker = caller;
            return;
        }
        // Resolves a copy, so the intent kept in Screen.request and later passed to receiveResult
        // is the one the app sent.
        Intent resolved = new Intent(intent);
        Class<?> cls = null;
        if (resolved.getComponent() == null) {
            // Implicit intents go through the package manager. If nothing resolves, the component
            // stays null and the start is reported below.
            ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(resolved, 0);
            if (ri != null) resolved.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        if (resolved.getComponent() != null) {
            try {
                cls = Class.forName(resolved.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                cls = null;
            }
        }
        // Intents that name no loadable activity class are printed and dropped, so the stack stays
        // unchanged.
        if (cls == null || !Activity.class.isAssignableFrom(cls)) {
            System.out.println("  system: no activity for " + intent.toUri(0));
            return;
        }
        if (caller != null) caller.controller.pause().stop();
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) cls, resolved).setup();
        stack.add(new Screen(controller, caller, intent, started.requestCode));
    }

    private boolean runServices() {
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = false;
        Intent intent;
        // Stops are handled before starts. A service stopped and started again in the same round
        // is destroyed and then created anew.
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> running = services.remove(serviceName(intent));
            if (running != null) {
                running.destroy();
                System.out.println("  system: stopped " + serviceName(intent));
                changed = true;
            }
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = serviceName(intent);
            ServiceController<? extends Service> running = services.get(name);
            // A service is created only on its first start. Later starts reach the running
            // instance through startCommand alone.
            if (running == null) {
                Class<?> cls;
                try {
                    cls = name == null ? null : Class.forName(name);
                } catch (ClassNotFoundException e) {
                    cls = null;
                }
                if (cls == null) {
                    System.out.println("  system: no service for " + intent.toUri(0));
                    continue;
                }
                @SuppressWarnings("unchecked")
                ServiceController<? extends Service> created = Robolectric.buildService((Class<? extends Service>) cls, intent).create();
                running = created;
                services.put(name, running);
                System.out.println("  system: started " + name);
            }
            // Each start delivers its intent with flags 0, and uses the current number of services
            // as the start id.
            running.withIntent(intent).startCommand(0, services.size());
            changed = true;
        }
        // Iterates over a copy, so services that called stopSelf can be removed during the loop.
        for (Map.Entry<String, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet())) {
            if (shadowOf(e.getValue().get()).isStoppedBySelf()) {
                services.remove(e.getKey()).destroy();
                System.out.println("  system: " + e.getKey() + " stopped itself");
                changed = true;
            }
        }
        return changed;
    }

    private static String serviceName(Intent intent) {
        // An explicit component gives its class name. Otherwise the intent is resolved, and null
        // means no service matches.
        if (intent.getComponent() != null) return intent.getComponent().getClassName();
        ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        return ri == null ? null : ri.serviceInfo.name;
    }

    /** The person waits: the loopers run, with the clock, while network and device work go on. */
    private void waitFor(double seconds) throws Exception {
        // Measured in real time. Each tick moves the looper's clock on 10 ms and sleeps 10 ms, so
        // background threads and sockets make progress alongside. settle then lets the system act
        // on what they posted.
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
            settle();
        }
    }

    /**
     * The person answers the system: with no names, allows what the open permission requests ask
     * for; with permission names, allows those ahead of any request; "notification-access" turns
     * on the app's notification access, and the system binds its listener.
     */
    private void grant(String[] names) {
        Application app = RuntimeEnvironment.getApplication();
        if (names.length == 1 && names[0].equals("notification-access")) {
            ComponentName listener = new ComponentName(app, LwkNotificationListenerService.class);
            // The setting holds the listener's flattened component name, which is what the app can
            // read to find that access is on.
            Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
            if (notificationListener == null) {
                // The listener is created once, directly and not bound through the system, and is
                // told that it is connected.
                notificationListener = Robolectric.buildService(LwkNotificationListenerService.class).create().get();
                notificationListener.onListenerConnected();
            }
            System.out.println("  system: notification access on");
            return;
        }
        if (names.length > 0) {
            // Named permissions are granted at once and answer none of the open requests, so a
            // later request for them finds them granted.
            shadowOf(app).grantPermissions(names);
            return;
        }
        if (permissionRequests.isEmpty()) throw new IllegalStateException("no permission request is open");
        for (int i = 0; i < permissionRequests.size(); i++) {
            Intent request = permissionRequests.get(i);
            Screen asker = permissionAskers.get(i);
            String[] asked = request.getStringArrayExtra(PERMISSION_NAMES);
            shadowOf(app).grantPermissions(asked);
            if (asker != null && stack.contains(asker)) {
                // The result lists the names asked for. A fresh int array is all zeros, which is
                // PERMISSION_GRANTED for each name.
                shadowOf(asker.activity()).receiveResult(request, Activity.RESULT_OK, new Intent()
                        .putExtra(PERMISSION_NAMES, asked).putExtra(PERMISSION_RESULTS, new int[asked.length]));
            }
        }
        permissionRequests.clear();
        permissionAskers.clear();
    }

    /**
     * The person answers the open album or camera with an image file of their own: the album picks
     * it, the camera's picture is that file, read where the app asked the picture written.
     */
    private void photo(File file) {
        if (photoRequest == null) throw new IllegalStateException("neither the album nor the camera is open");
        if (!file.isFile()) throw new IllegalArgumentException("no file " + file);
        Intent request = photoRequest;
        Screen asker = photoAsker;
        // The request is cleared before it is answered, so a second photo step fails instead of
        // answering it again.
        photoRequest = null;
        photoAsker = null;
        Intent data = new Intent();
        if (Intent.ACTION_PICK.equals(request.getAction())) {
            // The album answers with the file's URI as the result data.
            data.setData(Uri.fromFile(file));
        } else {
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                // The camera answers by making reads of the app's output URI return the file,
                // opening a new stream on each read. Its result intent carries no data.
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(output, () -> {
                    try {
                        return new java.io.FileInputStream(file);
                    } catch (java.io.FileNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
        // The result goes back only if the asking screen is still open.
        if (asker != null && stack.contains(asker)) {
            shadowOf(asker.activity()).receiveResult(request, Activity.RESULT_OK, data);
        }
    }

    /** Another app posts a notification: PACKAGE TITLE TEXT (TITLE one word or "quoted"). */
    private void notify(String arg) {
        // For example, "notify pkg.chat "Ann B" hello there" gives package pkg.chat, title Ann B
        // and text hello there; a one-word title needs no quotes.
        Matcher m = Pattern.compile("(\\S+)\\s+(\"([^\"]*)\"|\\S+)\\s*(.*)").matcher(arg);
        if (!m.matches()) throw new IllegalArgumentException("notify PACKAGE TITLE TEXT");
        if (notificationListener == null) {
            System.out.println("  system: the app has no notification access");
            return;
        }
        String pkg = m.group(1);
        String title = m.group(3) != null ? m.group(3) : m.group(2);
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "host")
                .setContentTitle(title).setContentText(m.group(4)).build();
        // The notification id comes from the uptime clock, so successive posts get different ids.
        notificationListener.onNotificationPosted(new StatusBarNotification(pkg, pkg, (int) SystemClock.uptimeMillis(),
                null, Process.myUid(), 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis()));
    }

    /**
     * Puts the glasses in range: NAME [hotspot SSID PASSWORD]. Glasses whose profile links over
     * BLE are a GATT server, the others sit behind the RFCOMM socket; with a hotspot they take a
     * file over it on the port they announce.
     */
    private void glasses(String[] words) throws Exception {
        // For example, "glasses Foo Bar hotspot Net pw" gives the name "Foo Bar", SSID Net and
        // password pw. Without "hotspot", every word is the name.
        int hotspot = java.util.Arrays.asList(words).indexOf("hotspot");
        String name = String.join(" ", java.util.Arrays.copyOfRange(words, 0, hotspot < 0 ? words.length : hotspot));
        Application app = RuntimeEnvironment.getApplication();
        DeviceType type = DeviceType.Companion.fromName(name);
        // A name the device types do not know is used as its own model value. The serial is
        // derived from the name's hash, so it stays the same from run to run.
        glasses = new Wearable(name, type == null ? name : type.getValue(), "1.0.0", "SN" + Math.abs(name.hashCode()));
        glasses.setShortPackets(DeviceFeatures.INSTANCE.isPrivateAudioModel(type));
        BluetoothClient profile = ProfileFactory.INSTANCE.createProfile(name);
        // The profile the app would pick for this name decides whether the glasses appear as an LE
        // device with a GATT server or as a classic one with a serial socket.
        boolean ble = profile.getType() == ConnectionType.BLE;
        glassesDevice = WearableBluetooth.device(app, glasses, "00:11:22:33:44:55",
                ble ? BluetoothDevice.DEVICE_TYPE_LE : BluetoothDevice.DEVICE_TYPE_CLASSIC);
        if (ble) {
            WearableBluetooth.serveGatt(glassesDevice, glasses, Links.BLE_SERVICE, Links.BLE_WRITE, Links.BLE_NOTIFY);
        } else {
            WearableBluetooth.serveSpp(glassesDevice, glasses);
        }
        glassesVoice = null;
        if (DeviceFeatures.INSTANCE.isViewOrS3Model(type) && type != DeviceType.VIEW) {
            // the S3 glasses carry their voice over a second serial link (BtService's)
            glassesVoice = new WearableVoice();
            WearableBluetooth.serveVoice(glassesDevice, glassesVoice);
        }
        WearableBluetooth.advertise(app, glassesDevice, name);
        if (hotspot >= 0) {
            File dir = new File(System.getProperty("host.out", "target/host"), "glasses");
            dir.mkdirs();
            // The glasses wait for one file, written under host.out/glasses. The static field
            // below lets the shadowed connectivity manager report the hotspot.
            glasses.setHotspot(words[hotspot + 1], words[hotspot + 2], new WearableFiles(dir).receiveOne());
            ShadowHotspotConnectivityManager.hotspot = new WearableHotspot(words[hotspot + 1], words[hotspot + 2]);
        }
        System.out.println("  glasses: " + name + " in range over " + (ble ? "BLE" : "SPP") + " at " + glassesDevice.getAddress());
    }

    /** The Dart side's part: links the phone to the glasses through the app's LwkBlueClientHelper. */
    private void link() throws Exception {
        if (glasses == null) throw new IllegalStateException("no glasses in range");
        LwkBlueDevice device = new LwkBlueDevice(ProfileFactory.INSTANCE.createProfile(glasses.getName()));
        device.setName(glasses.getName());
        device.setAddress(glassesDevice.getAddress());
        device.setDevice(glassesDevice);
        // A one-element array lets the anonymous callback record the outcome for this method to
        // read.
        final String[] outcome = new String[1];
        LwkBlueClientHelper.getInstance().connect(device, new LwkBlueClientHelper.ConnectCallback() {
            @Override
            public void onSuccess() {
                outcome[0] = "connected";
            }

            @Override
            public void onFail(int code, String message) {
                outcome[0] = "failed " + code + " " + message;
            }
        }, 0);
        // Waits until either callback has written an outcome, with 20 as the limit passed to
        // Links.await. If neither fires, null is printed.
        Links.await(() -> outcome[0] != null, 20);
        System.out.println("  link: " + outcome[0]);
    }

    /**
     * The glasses send a voice packet of a 440 Hz tone at 16 kHz mono, in their model's format: the
     * S3 a BES audio packet (one 40 ms Opus frame) over the voice link while it records, the City
     * family a short packet of four 20 ms Opus frames, the others a voice frame of one 40 ms Opus
     * frame.
     */
    private void voice() {
        if (glasses == null) throw new IllegalStateException("no glasses in range");
        DeviceType type = DeviceType.Companion.fromName(glasses.getName());
        boolean shortPackets = DeviceFeatures.INSTANCE.isPrivateAudioModel(type);
        int frameSize = shortPackets ? OpusUtils.FRAME_SIZE_20_MS : OpusUtils.FRAME_SIZE_40_MS;
        // 320 samples are 20 ms and 640 samples are 40 ms at 16 kHz.
        int samples = shortPackets ? 320 : 640;
        short[] pcm = new short[samples];
        OpusEncoder encoder = new OpusEncoder(16000, 1, 16000, frameSize, 10, false, false);
        java.io.ByteArrayOutputStream frames = new java.io.ByteArrayOutputStream();
        byte[] frame = new byte[200];
        for (int f = 0; f < (shortPackets ? 4 : 1); f++) {
            // The phase runs on across frames through f × samples + i, so the four short frames
            // make one continuous tone.
            for (int i = 0; i < samples; i++) pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (f * samples + i) / 16000.0));
            // One encoder is used for all frames, so each frame follows on from the previous one.
            // Each frame's bytes are appended as they come.
            int length = encoder.encode(pcm, 0, samples, frame, 0);
            frames.write(frame, 0, length);
        }
        encoder.release();
        byte[] encoded = frames.toByteArray();
        ++voiceSequence;
        // The S3's second link is checked first. Packets go there only while it records, and the
        // sequence number has already been raised.
        if (glassesVoice != null) {
            if (!glassesVoice.isRecording()) {
                System.out.println("  glasses: not recording, no voice sent");
                return;
            }
            glassesVoice.sendVoice(encoded);
            System.out.println("  glasses: sent BES voice packet " + voiceSequence + " (" + encoded.length + " bytes)");
        } else if (shortPackets) {
            glasses.sendShortVoice(voiceSequence, encoded);
            System.out.println("  glasses: sent short voice packet " + voiceSequence + " (" + encoded.length + " bytes)");
        } else {
            glasses.sendVoice(voiceSequence, encoded);
            System.out.println("  glasses: sent voice packet " + voiceSequence + " (" + encoded.length + " bytes)");
        }
    }

    /**
     * The glasses join the phone's Wi-Fi Direct group with the name and passphrase the app gave
     * the Dart side, then find the phone's discovery server over UDP, as its group clients do.
     */
    private void p2p() throws Exception {
        if (glasses == null) throw new IllegalStateException("no glasses in range");
        android.net.wifi.p2p.WifiP2pGroup group = ShadowWifiDirect.group();
        if (group == null) {
            System.out.println("  glasses: the phone owns no Wi-Fi Direct group");
            return;
        }
        // The glasses join using the group's own name and passphrase, as read from the phone's
        // shadowed group.
        if (!ShadowWifiDirect.join(group.getNetworkName(), group.getPassphrase(), glasses.getName(), "02:00:00:00:02:00")) {
            System.out.println("  glasses: could not join " + group.getNetworkName());
            return;
        }
        inGroup = true;
        System.out.println("  glasses: joined " + group.getNetworkName() + " with its passphrase");
        // Half a second of looper and real time lets the phone's side act on the join before
        // discovery starts.
        waitFor(0.5);
        final byte[][] found = new byte[1][];
        com.talteno.base.wifip2p.HostDiscoverClient discovery;
        // The probe is bound to port 0 only to get a free local port, and it is closed before the
        // client binds that port.
        try (java.net.DatagramSocket probe = new java.net.DatagramSocket(0)) {
            // The discovery server is reached on the loopback address at its default port. The
            // callback keeps the address the server reported for the glasses.
            discovery = new com.talteno.base.wifip2p.HostDiscoverClient(java.net.InetAddress.getLoopbackAddress(),
                    com.talteno.base.wifip2p.HostDiscoverServer.DEFAULT_PORT, probe.getLocalPort(), (self, peer) -> found[0] = self);
        }
        discovery.discover();
        // Polls in 50 ms waits for up to five seconds of real time.
        long end = System.nanoTime() + 5_000_000_000L;
        while (found[0] == null && System.nanoTime() < end) waitFor(0.05);
        discovery.stop();
        System.out.println(found[0] != null
                ? "  glasses: the phone's discovery server answered them at " + java.net.InetAddress.getByAddress(found[0]).getHostAddress()
                : "  glasses: no answer from the phone's discovery server");
    }

    /**
     * The glasses send files over the Wi-Fi link they share with the phone (its join of their
     * hotspot, or their join of its Wi-Fi Direct group): they serve them on their file port, and
     * the app's receiving job (SettingsViewModel.receiveFile, which no screen of this tree starts)
     * takes them into its files directory.
     */
    private void files(String[] words) throws Exception {
        if (glasses == null) throw new IllegalStateException("no glasses in range");
        // With both links present, Wi-Fi Direct is named.
        String over = inGroup ? "Wi-Fi Direct" : ShadowHotspotConnectivityManager.joined ? "their hotspot" : null;
        if (over == null) {
            System.out.println("  glasses: no Wi-Fi link to the phone");
            return;
        }
        List<File> files = new ArrayList<>();
        for (String w : words) files.add(new File(w));
        // Port 1995 is where the glasses serve the files.
        new WearableFiles(new File(System.getProperty("host.out", "target/host"), "glasses")).sendAll(files, 1995);
        System.out.println("  glasses: sending " + files.size() + " file(s) over " + over);
        // The settings activity is built outside the stack, only to own the view model and the
        // first fragment that receiveFile is given.
        androidx.fragment.app.FragmentActivity settings = Robolectric.buildActivity(
                com.talteno.phone.ui.glass.GlassesSettingsActivity.class).setup().get();
        new androidx.lifecycle.ViewModelProvider(settings).get(com.talteno.phone.ui.main.viewmodel.SettingsViewModel.class)
                .receiveFile(settings.getSupportFragmentManager().getFragments().get(0), null);
        File received = new File(RuntimeEnvironment.getApplication().getFilesDir(), "received");
        long end = System.nanoTime() + 10_000_000_000L;
        // Polls for up to ten seconds until each received file is as long as its source. A file
        // not yet written has length 0.
        while (System.nanoTime() < end) {
            boolean all = true;
            for (File f : files) all &= new File(received, f.getName()).length() == f.length();
            if (all) break;
            waitFor(0.1);
        }
        for (File f : files) {
            File got = new File(received, f.getName());
            System.out.println("  app received: " + got.getName() + " (" + got.length() + " of " + f.length() + " bytes)");
        }
    }

    /** Arguments as printed: byte arrays by their length. */
    private static Object printable(Object value) {
        // Only maps are searched for byte arrays. A byte array inside a list prints as is.
        if (value instanceof byte[]) return "<" + ((byte[]) value).length + " bytes>";
        if (value instanceof Map) {
            Map<Object, Object> map = new java.util.LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put(e.getKey(), printable(e.getValue()));
            return map;
        }
        return value;
    }

    /** Back as the person presses it: to the top dialog when one is open, else to the activity. */
    private void back() {
        List<View> windows = windows();
        View topWindow = windows.get(windows.size() - 1);
        // The last window is the top one. If it is not the activity's own, it is a dialog, and it
        // gets the key press down and up.
        if (topWindow != top().getWindow().getDecorView()) {
            topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            topWindow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            top().onBackPressed();
        }
    }

    protected Activity top() {
        // Every step that acts on a screen comes through here, so with no screen open it fails
        // instead.
        if (stack.isEmpty()) throw new IllegalStateException("no screen is open");
        return top(stack).activity();
    }

    private static Screen top(List<Screen> stack) {
        return stack.get(stack.size() - 1);
    }

    /** The windows of the top screen, bottom first: its activity's, then the dialogs, sheets and pop-ups it shows above it. */
    private List<View> windows() {
        View decor = top().getWindow().getDecorView();
        // The list holds every window root in the process. Only shown windows whose context leads
        // back to the top activity are kept, in the order of that list.
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        List<View> shown = new ArrayList<>();
        shown.add(decor);
        for (View v : all) {
            if (v != decor && v.isShown() && owner(v.getContext()) == top()) shown.add(v);
        }
        return shown;
    }

    private static android.content.Context owner(android.content.Context c) {
        // Unwraps context wrappers until it reaches an activity. A context that is neither a
        // wrapper nor an activity is returned as it is and matches no screen.
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c;
    }

    /** The Flutter engine the top screen holds: its own as a Flutter page, or one in a field of it or of its fragments. */
    private FlutterEngine engine() throws Exception {
        Activity a = top();
        if (a instanceof FlutterFragmentActivity) {
            // A Flutter page is asked for its engine through its own getFlutterEngine, called by
            // reflection.
            Method m = FlutterFragmentActivity.class.getDeclaredMethod("getFlutterEngine");
            m.setAccessible(true);
            return (FlutterEngine) m.invoke(a);
        }
        List<Object> holders = new ArrayList<>();
        holders.add(a);
        // The activity is searched first, then its fragments, each before its children.
        if (a instanceof FragmentActivity) fragments(((FragmentActivity) a).getSupportFragmentManager().getFragments(), holders);
        for (Object holder : holders) {
            // Fields declared in superclasses are searched too. The first engine field holding a
            // value wins.
            for (Class<?> c = holder.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!FlutterEngine.class.isAssignableFrom(f.getType())) continue;
                    f.setAccessible(true);
                    Object engine = f.get(holder);
                    if (engine != null) return (FlutterEngine) engine;
                }
            }
        }
        return null;
    }

    private static void fragments(List<Fragment> list, List<Object> into) {
        for (Fragment f : list) {
            into.add(f);
            // Only added fragments have their child fragments searched.
            if (f.isAdded()) fragments(f.getChildFragmentManager().getFragments(), into);
        }
    }

    private DartExecutor dart() throws Exception {
        FlutterEngine engine = engine();
        if (engine == null) throw new IllegalStateException(top().getClass().getName() + " holds no Flutter engine");
        return engine.getDartExecutor();
    }

    /** A view by id name, text or (for a field) hint, in the top window first. */
    private View find(String key, boolean field) {
        List<View> windows = windows();
        // getIdentifier gives 0 when key is not an id name, and then only texts and hints are
        // matched.
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            View v = id != 0 ? root.findViewById(id) : null;
            // For a field, a view found by id counts only if it is an EditText. Otherwise the
            // search goes on to texts and hints in the same window.
            if (v != null && (!field || v instanceof EditText)) return v;
            v = findText(root, key, field);
            if (v != null) return v;
        }
        // a control that shows only an icon, by its content description
        for (int i = windows.size() - 1; i >= 0 && !field; i--) {
            View v = findFirst(windows.get(i), d -> seen(d) && d.getContentDescription() != null
                    && key.contentEquals(d.getContentDescription()));
            if (v != null) return v;
        }
        return null;
    }

    /**
     * A finger's tap at the view's centre, through its window, as a person gives it: scrolled to first, as a person
     * scrolls; fails when the view is squeezed to nothing, lies off its window, or the touch does not reach it (or
     * the control it belongs to), as when another view covers it.
     */
    private static void touch(View v, String name) {
        // Asks for an immediate scroll, and the idle that follows lets the layout settle before
        // the view is measured.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        if (!seen(v)) throw new IllegalStateException(name + " is not seen:" + place(v));
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre is in window coordinates: a view at 100,200 measuring 80×40 is touched at
        // 140,220.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new IllegalStateException(name + " is off the screen:" + place(v));
        }
        View control = v;
        while (!control.isClickable() && control.getParent() instanceof View) control = (View) control.getParent();
        // the controls under the finger: the view's own, or, for a word laid over a button, the button
        List<View> under = new ArrayList<>();
        findAll(root, c -> c.isClickable() && c.isShown() && contains(c, x, y), under);
        List<View> clicked = new ArrayList<>();
        Map<View, View.AccessibilityDelegate> delegates = new HashMap<>();
        for (View c : under) {
            View.AccessibilityDelegate delegate = c.getAccessibilityDelegate();
            delegates.put(c, delegate);
            // performClick sends TYPE_VIEW_CLICKED, so each wrapped delegate records which control
            // took the click and still passes the event on.
            c.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void sendAccessibilityEvent(View host, int type) {
                    if (type == android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED) clicked.add(host);
                    if (delegate != null) delegate.sendAccessibilityEvent(host, type); else super.sendAccessibilityEvent(host, type);
                }
            });
        }
        boolean focused = v.isFocused();
        long t = SystemClock.uptimeMillis();
        // The touch goes through the window's root, so views lying over the target get it first,
        // as on a screen. Down and up are 50 ms apart.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The app's own delegates are put back before any check can throw.
        for (Map.Entry<View, View.AccessibilityDelegate> d : delegates.entrySet()) d.getKey().setAccessibilityDelegate(d.getValue());
        // a field's first touch gives it the focus instead of a click
        if ((control.isClickable() ? clicked.contains(control) : !clicked.isEmpty()) || (!focused && v.isFocused())) return;
        if (!control.isClickable() && tap(v)) return;
        throw new IllegalStateException("a touch at " + name + "'s centre does not reach it"
                + (clicked.isEmpty() ? "" : " but " + clicked.get(0).getClass().getSimpleName() + place(clicked.get(0))) + ":" + place(v));
    }

    /** Whether the point of the view's window lies in the view. */
    private static boolean contains(View v, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The bounds are half-open, so a point on the right or bottom edge lies outside.
        return x >= at[0] && y >= at[1] && x < at[0] + v.getWidth() && y < at[1] + v.getHeight();
    }

    private static void findAll(View v, java.util.function.Predicate<View> match, List<View> into) {
        // Visits in pre-order, and the root itself can match.
        if (match.test(v)) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findAll(((ViewGroup) v).getChildAt(i), match, into);
        }
    }

    /** A finger's tap on a view that takes touches itself but is no clickable control (a seek bar); false when it takes none. */
    private static boolean tap(View v) {
        long t = SystemClock.uptimeMillis();
        // The coordinates are in the view's own space, and the events go straight to its
        // onTouchEvent, past its parents.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        if (!v.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))) return false;
        v.onTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        return true;
    }

    /** Whether a person sees the view: shown, and not squeezed to nothing. */
    private static boolean seen(View v) {
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0;
    }

    private static View findText(View root, String text, boolean field) {
        // Text must match exactly. Hints are compared only when a field is looked for, and only
        // seen views count.
        return findFirst(root, v -> v instanceof TextView && seen(v) && (!field || v instanceof EditText)
                && (text.contentEquals(((TextView) v).getText())
                    || (field && ((TextView) v).getHint() != null && text.contentEquals(((TextView) v).getHint()))));
    }

    /** The first view, depth first, that matches. */
    private static View findFirst(View v, java.util.function.Predicate<View> match) {
        // Visits in pre-order, so a match higher in the tree wins over its children.
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findFirst(((ViewGroup) v).getChildAt(i), match);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Prints the top screen's windows (visible texts and view ids), new toasts and the calls made to Dart, and saves a PNG of each window. */
    private void show() throws Exception {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            // The toast's text is read from a field of its shadow, which holds what the app set.
            Object text = ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsShown)), "text");
            System.out.println("  toast: " + text);
        }
        // Iterates over a copy, so answered replies can be removed as they are printed.
        for (Map.Entry<DartExecutor.Reply, String> r : new ArrayList<>(pendingReplies.entrySet())) {
            if (!r.getKey().isAnswered()) continue;
            System.out.println("  reply to " + r.getValue() + ": " + r.getKey());
            pendingReplies.remove(r.getKey());
        }
        if (stack.isEmpty()) {
            System.out.println("  (no screen)");
            return;
        }
        Activity a = top();
        System.out.println("  screen: " + a.getClass().getName());
        File dir = new File(System.getProperty("host.out", "target/host"));
        dir.mkdirs();
        shot++;
        List<View> windows = windows();
        for (int w = 0; w < windows.size(); w++) {
            View root = windows.get(w);
            if (w > 0) System.out.println("  dialog:");
            print(root, "  ");
            // Windows of zero size are printed but get no PNG.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bmp));
                // For example, the third show with one dialog writes 03-MainActivity.png and
                // 03-MainActivity-dialog1.png.
                File png = new File(dir, String.format("%02d-%s%s.png", shot, a.getClass().getSimpleName(), w > 0 ? "-dialog" + w : ""));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("  png: " + png.getPath());
            }
        }
        FlutterEngine engine = engine();
        if (engine != null) {
            DartExecutor dart = engine.getDartExecutor();
            for (DartExecutor.DartCall call : dart.getCallsToDart()) {
                System.out.println("  to dart: " + call.channel + " " + call.method + " " + printable(call.arguments));
                // Each call is printed once and kept for an answer step. Clearing the executor's
                // list stops the next show from printing it again.
                callsToDart.add(call);
            }
            dart.clearCallsToDart();
        }
    }

    /** JSON as the standard codec carries it: maps, lists, strings, numbers, booleans, null; {"$file": PATH} is the file's bytes. */
    private static Object unwrap(Object o) throws Exception {
        // An object whose single key is "$file" becomes that file's bytes. Any other object
        // becomes a map, with its values unwrapped in turn.
        if (o instanceof JSONObject && ((JSONObject) o).length() == 1 && ((JSONObject) o).has("$file")) {
            return Files.readAllBytes(new File(((JSONObject) o).getString("$file")).toPath());
        }
        if (o instanceof JSONObject) {
            Map<String, Object> m = new HashMap<>();
            for (java.util.Iterator<String> k = ((JSONObject) o).keys(); k.hasNext(); ) {
                String key = k.next();
                m.put(key, unwrap(((JSONObject) o).get(key)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) o).length(); i++) l.add(unwrap(((JSONArray) o).get(i)));
            return l;
        }
        // JSONObject.NULL becomes null. Strings, numbers and booleans pass through as the tokener
        // produced them.
        return o == JSONObject.NULL ? null : o;
    }

    private static void print(View v, String indent) {
        boolean bounds = Boolean.getBoolean("host.bounds");
        // With -Dhost.bounds, shown views of zero size are printed as well, each with its place.
        if (!seen(v) && !(bounds && v.isShown())) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = "#" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "#" + v.getId();
            }
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        CharSequence hint = v instanceof EditText ? ((EditText) v).getHint() : null;
        // A view without an id, text or hint prints no line, but its children are still visited.
        if (!id.isEmpty() || (text != null && text.length() > 0) || hint != null) {
            System.out.println(indent + v.getClass().getSimpleName() + " " + id
                    + (text != null && text.length() > 0 ? " \"" + text + "\"" : "")
                    + (hint != null && (text == null || text.length() == 0) ? " hint \"" + hint + "\"" : "")
                    + (v.isSelected() ? " (selected)" : "") + (v.isEnabled() ? "" : " (disabled)")
                    + (bounds ? place(v) : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    /** The view's place on the screen and size in px, and whether it is squeezed to nothing or lies off its window. */
    private static String place(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        // A view counts as off its window only when it lies wholly outside it. At -80,0 with width
        // 80, it ends at 0 and is off.
        boolean off = at[0] + v.getWidth() <= 0 || at[1] + v.getHeight() <= 0
                || at[0] >= root.getWidth() || at[1] >= root.getHeight();
        return " @" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight()
                + (v.getWidth() == 0 || v.getHeight() == 0 ? " (0 px)" : off ? " (off screen)" : "");
    }
}
