// Stand-in for the Baidu Map SDK walking/cycling navigation (com.baidu.platform.comapi.walknavi): the guidance engine behind BikeNavigateHelper and WalkNavigateHelper.
package com.baidu.platform.comapi.walknavi;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.walknavi.model.RouteGuideKind;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A plain navigation engine, with no route service: the route runs straight from the start to the
 * end. While guiding it follows the device's GPS fixes (converted to GCJ-02, the app's coordinate
 * system) and reports, through the hooks its subclass maps onto the SDK listeners, the remaining
 * distance and time, the guide text, leaving the route (followed by a new route from where the
 * user is) and arrival. Every report runs on the main looper.
 */
public abstract class NaviGuideEngine {
    /** Closer than this to the end counts as arrived. */
    private static final double ARRIVE_METRES = 15;
    /** Farther than this from the route counts as off the route. */
    private static final double OFF_ROUTE_METRES = 50;

    private static TextToSpeech systemTts;
    private static boolean systemTtsReady;

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final double speedMetresPerSecond;
    private boolean engineReady;
    private Context appContext;
    private List<LatLng> route;
    private boolean guiding;
    private boolean paused;
    private boolean arrived;
    private LocationManager locationManager;
    private final LocationListener locationListener = this::onLocation;
    private MapView mapView;

    protected NaviGuideEngine(double speedMetresPerSecond) {
        this.speedMetresPerSecond = speedMetresPerSecond;
    }

    // ---- hooks the bike and walk helpers map onto their listeners ----

    protected abstract void reportGuideKind(RouteGuideKind kind);

    protected abstract void reportGuideText(CharSequence text, CharSequence subText);

    protected abstract void reportRemain(CharSequence distance, CharSequence time);

    protected abstract void reportLocationUpdate();

    protected abstract void reportGpsStatus(CharSequence text);

    protected abstract void reportFarAway(CharSequence text);

    protected abstract void reportReRouteComplete();

    protected abstract void reportArrive();

    protected abstract void reportExit();

    /** Speaks through the app's TTS player; returns a negative number when none is set. */
    protected abstract int playWithPlayer(String text);

    // ---- engine life ----

    /** Starts the engine for the activity's application; false without an activity. */
    protected final boolean initEngine(Activity activity) {
        if (activity == null) {
            return false;
        }
        appContext = activity.getApplicationContext();
        engineReady = true;
        return true;
    }

    protected final boolean isEngineReady() {
        return engineReady;
    }

    /** Plans the straight route; false when the engine is not started or a point is missing. */
    protected final boolean planRoute(LatLng from, LatLng to) {
        if (!engineReady || from == null || to == null) {
            return false;
        }
        List<LatLng> points = new ArrayList<>();
        points.add(from);
        points.add(to);
        route = points;
        arrived = false;
        return true;
    }

    /** Starts guiding along the planned route; false when no route is planned. */
    protected final boolean startGuidance(Activity activity) {
        if (!engineReady || route == null) {
            return false;
        }
        if (activity != null) {
            appContext = activity.getApplicationContext();
        }
        guiding = true;
        paused = false;
        arrived = false;
        final LatLng start = route.get(0);
        mainHandler.post(() -> {
            if (!guiding) {
                return;
            }
            double remaining = remainingFrom(start);
            reportGuideKind(RouteGuideKind.NE_Maneuver_Kind_Front);
            reportProgress(remaining);
            speak("开始导航，全程" + formatDistance(remaining) + "，预计" + formatTime(remaining));
            if (locationManager != null && !isGpsEnabled()) {
                reportGpsStatus("GPS未开启");
            }
        });
        startLocationUpdates();
        return true;
    }

    /** The guidance page: a view whose first child is a MapView showing the planned route. */
    public View onCreate(Activity activity) {
        FrameLayout page = new FrameLayout(activity);
        if (mapView != null) {
            mapView.onDestroy();
        }
        mapView = new MapView(activity);
        page.addView(mapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (route != null) {
            mapView.getMap().addOverlay(new PolylineOptions().points(route).width(12).color(0xFF3385FF));
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngBounds(
                    new LatLngBounds.Builder().include(route).build()));
        }
        return page;
    }

    public void pause() {
        paused = true;
        stopLocationUpdates();
    }

    public void resume() {
        paused = false;
        if (guiding) {
            startLocationUpdates();
        }
    }

    /** Ends guidance; reports the exit when guidance was running. */
    public void quit() {
        boolean wasGuiding = guiding;
        guiding = false;
        paused = false;
        stopLocationUpdates();
        route = null;
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        if (wasGuiding) {
            mainHandler.post(this::reportExit);
        }
    }

    public void unInitNaviEngine() {
        quit();
        engineReady = false;
    }

    /** Readies the system speech engine used when the app sets no TTS player. */
    public static void initSystemTts(Context context) {
        if (systemTts != null || context == null) {
            return;
        }
        systemTts = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS && systemTts != null) {
                systemTts.setLanguage(Locale.CHINA);
                systemTtsReady = true;
            }
        });
    }

    // ---- guidance ----

    private void onLocation(Location location) {
        if (!guiding || paused || arrived || route == null || location == null) {
            return;
        }
        LatLng here = CoordinateConverter.wgs84ToGcj02(location.getLatitude(), location.getLongitude());
        reportLocationUpdate();
        LatLng end = route.get(route.size() - 1);
        double remaining = DistanceUtil.getDistance(here, end);
        if (remaining <= ARRIVE_METRES) {
            arrived = true;
            reportGuideKind(RouteGuideKind.NE_Maneuver_Kind_Dest);
            reportRemain(formatDistance(0), formatTime(0));
            speak("到达终点，本次导航结束");
            reportArrive();
            stopLocationUpdates();
            return;
        }
        if (distanceToRoute(here) > OFF_ROUTE_METRES) {
            reportFarAway("您已偏离路线");
            planRoute(here, end);
            reportReRouteComplete();
        }
        reportProgress(remainingFrom(here));
    }

    private void reportProgress(double remaining) {
        reportRemain(formatDistance(remaining), formatTime(remaining));
        reportGuideText("直行" + formatDistance(remaining), "到达终点");
    }

    private double remainingFrom(LatLng point) {
        return DistanceUtil.getDistance(point, route.get(route.size() - 1));
    }

    /** Metres from the point to the nearest point of the route's segments. */
    private double distanceToRoute(LatLng point) {
        double best = Double.MAX_VALUE;
        double metresPerDegLat = 111320.0;
        double metresPerDegLng = 111320.0 * Math.cos(Math.toRadians(point.latitude));
        for (int i = 0; i + 1 < route.size(); i++) {
            LatLng a = route.get(i);
            LatLng b = route.get(i + 1);
            double ax = (a.longitude - point.longitude) * metresPerDegLng;
            double ay = (a.latitude - point.latitude) * metresPerDegLat;
            double bx = (b.longitude - point.longitude) * metresPerDegLng;
            double by = (b.latitude - point.latitude) * metresPerDegLat;
            double dx = bx - ax;
            double dy = by - ay;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len2));
            best = Math.min(best, Math.hypot(ax + t * dx, ay + t * dy));
        }
        return best;
    }

    private void speak(String text) {
        if (playWithPlayer(text) >= 0) {
            return;
        }
        if (systemTts != null && systemTtsReady) {
            systemTts.speak(text, TextToSpeech.QUEUE_ADD, null, "navi");
        }
    }

    private boolean isGpsEnabled() {
        try {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void startLocationUpdates() {
        if (appContext == null) {
            return;
        }
        if (locationManager == null) {
            locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationManager == null) {
            return;
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f,
                    locationListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission or no GPS provider: guidance gets no fixes.
            mainHandler.post(() -> {
                if (guiding) {
                    reportGpsStatus("无法获取GPS定位");
                }
            });
        }
    }

    private void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /** "350米" below a kilometre, else "2.4公里". */
    static String formatDistance(double metres) {
        if (metres < 1000) {
            return Math.round(metres) + "米";
        }
        return String.format(Locale.US, "%.1f公里", metres / 1000);
    }

    /** The time to cover the distance at the engine's speed: "12分钟" or "1小时5分钟". */
    private String formatTime(double metres) {
        long minutes = (long) Math.ceil(metres / speedMetresPerSecond / 60.0);
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return (minutes / 60) + "小时" + (minutes % 60) + "分钟";
    }
}
