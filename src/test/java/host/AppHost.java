package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The host's part: starts the app as a phone would, from the manifest's launcher, with the API
 * stand-in serving it, and plays the steps a person and the absent Dart side would play. After
 * each step it prints what the top screen shows (visible texts and view ids), saves a PNG of it
 * and prints every call the app made to Dart. Steps come from -Dhost.steps ("a; b; c") or, when
 * that starts with "@", from a file, one a line:
 *   start [activity class]          the launcher when no class is given
 *   view URI                        an ACTION_VIEW intent, as startNativePage sends it
 *   click ID-NAME|TEXT
 *   type ID-NAME TEXT
 *   back
 *   call CHANNEL METHOD [JSON]      a method call from Dart on the top Flutter page's engine
 * PNGs go to -Dhost.out (default target/host).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static ApiServer server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void run() throws Exception {
        String spec = System.getProperty("host.steps", "start");
        List<String> steps = new ArrayList<>();
        if (spec.startsWith("@")) {
            steps.addAll(Files.readAllLines(new File(spec.substring(1)).toPath(), StandardCharsets.UTF_8));
        } else {
            for (String s : spec.split(";")) steps.add(s);
        }
        for (String step : steps) {
            step = step.trim();
            if (step.isEmpty() || step.startsWith("#")) continue;
            System.out.println("> " + step);
            play(step);
            settle();
            show();
        }
    }

    private void play(String step) throws Exception {
        String[] p = step.split("\\s+", 2);
        String arg = p.length > 1 ? p[1].trim() : "";
        switch (p[0]) {
            case "start":
                Intent launch = arg.isEmpty()
                        ? RuntimeEnvironment.getApplication().getPackageManager()
                                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                        : new Intent().setClassName(RuntimeEnvironment.getApplication(), arg);
                open(launch);
                break;
            case "view":
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)));
                break;
            case "click": {
                View v = find(arg);
                if (v == null) throw new IllegalArgumentException("no view " + arg);
                v.performClick();
                break;
            }
            case "type": {
                String[] t = arg.split("\\s+", 2);
                View v = find(t[0]);
                if (!(v instanceof EditText)) throw new IllegalArgumentException("no field " + t[0]);
                ((EditText) v).setText(t.length > 1 ? t[1] : "");
                break;
            }
            case "back":
                top().onBackPressed();
                break;
            case "call": {
                String[] c = arg.split("\\s+", 3);
                Object json = c.length > 2 ? unwrap(new JSONTokener(c[2]).nextValue()) : null;
                DartExecutor.Reply reply = dart().callFromDart(c[0], c[1], json);
                settle();
                reply.await(5000);
                settle();
                System.out.println("  reply: " + reply);
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Starts the intent as the system would: resolved against the manifest, the activity brought to resume. */
    private void open(Intent intent) {
        Activity from = stack.isEmpty() ? null : top();
        if (from != null) {
            from.startActivity(intent);
        } else {
            RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Runs the main looper and starts every activity the app asked for, finishing what it finished. */
    private void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && !stack.isEmpty()) next = shadowOf(top()).getNextStartedActivity();
            boolean changed = false;
            if (next != null) {
                if (next.getComponent() == null) {
                    android.content.pm.ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager()
                            .resolveActivity(next, 0);
                    if (ri == null) throw new IllegalStateException("no activity for " + next);
                    next.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                if (!stack.isEmpty()) stack.peek().pause().stop();
                stack.push(org.robolectric.Robolectric.buildActivity(cls, next).setup());
                changed = true;
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().restart().resume();
                changed = true;
            }
            if (!changed) return;
        }
    }

    private Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("no screen is open");
        return stack.peek().get();
    }

    private DartExecutor dart() throws Exception {
        Activity a = top();
        if (!(a instanceof FlutterFragmentActivity)) throw new IllegalStateException(a.getClass().getName() + " is no Flutter page");
        Method m = FlutterFragmentActivity.class.getDeclaredMethod("getFlutterEngine");
        m.setAccessible(true);
        return ((FlutterEngine) m.invoke(a)).getDartExecutor();
    }

    private View find(String key) {
        View root = top().getWindow().getDecorView();
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        return v != null ? v : findText(root, key);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Prints the top screen's visible texts and view ids, saves its PNG and the calls made to Dart. */
    private void show() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("  (no screen)");
            return;
        }
        Activity a = top();
        System.out.println("  screen: " + a.getClass().getName());
        View root = a.getWindow().getDecorView();
        print(root, "  ");
        File dir = new File(System.getProperty("host.out", "target/host"));
        dir.mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File png = new File(dir, String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  png: " + png.getPath());
        }
        if (a instanceof FlutterFragmentActivity) {
            DartExecutor dart = dart();
            for (DartExecutor.DartCall call : dart.getCallsToDart()) {
                System.out.println("  to dart: " + call.channel + " " + call.method + " " + call.arguments);
            }
            dart.clearCallsToDart();
        }
    }

    /** JSON as the standard codec carries it: maps, lists, strings, numbers, booleans, null. */
    private static Object unwrap(Object o) throws Exception {
        if (o instanceof JSONObject) {
            java.util.Map<String, Object> m = new java.util.HashMap<>();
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
        return o == JSONObject.NULL ? null : o;
    }

    private static void print(View v, String indent) {
        if (!v.isShown()) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = "#" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "#" + v.getId();
            }
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (!id.isEmpty() || (text != null && text.length() > 0)) {
            System.out.println(indent + v.getClass().getSimpleName() + " " + id
                    + (text != null && text.length() > 0 ? " \"" + text + "\"" : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
