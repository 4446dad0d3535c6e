/*
 * One mock run is kept at a time in a process-wide singleton. startMock stops any earlier run,
 * registers the GPS test provider, then posts a step that reschedules itself on the main-thread
 * handler. stopMock cancels that step and removes the provider, and the step calls stopMock itself
 * when the route runs out.
 */
package com.talteno.phone.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.location.provider.ProviderProperties;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talteno.base.utils.LawkLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the phone's GPS position along a list of points through the location service's test
 * provider, one point a second from startIndex on, reporting the given speed (m/s). The system lets
 * only the app chosen as mock-location app do this; otherwise the run stops at once and logs why.
 * onFinish (if any) runs after the last point.
 */
public class MockLocationUtils {
    private static final String TAG = "MockLocationUtils";
    private static final long STEP_MS = 1000L;
    private static final MockLocationUtils INSTANCE = new MockLocationUtils();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager locationManager;
    /**
     * The pending step, which stopMock removes from the handler so that no further points are
     * pushed.
     */
    private Runnable step;

    public static MockLocationUtils getInstance() {
        return INSTANCE;
    }

    public void startMock(Context context, int startIndex, List<GeoPoint2> points, int speed, Runnable onFinish) {
        stopMock();
        // Copied, so changes to the caller's list do not alter a running mock.
        final List<GeoPoint2> route = new ArrayList<>(points);
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            locationManager.addTestProvider(LocationManager.GPS_PROVIDER, false, false, false, false, true, true,
                    true, ProviderProperties.POWER_USAGE_LOW, ProviderProperties.ACCURACY_FINE);
            locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
        } catch (SecurityException | IllegalArgumentException e) {
            // Clearing locationManager leaves stopMock nothing to remove, and returning here
            // schedules no step.
            LawkLogger.logError(TAG, "startMock refused: " + e.getMessage());
            locationManager = null;
            return;
        }
        // A one-element array lets the anonymous Runnable advance the index between posts. A
        // negative startIndex starts at 0. A startIndex at or past the end finishes on the first
        // step without pushing a point.
        final int[] index = {Math.max(0, startIndex)};
        step = new Runnable() {
            @Override
            public void run() {
                if (index[0] >= route.size()) {
                    // Stopping before onFinish runs lets onFinish call startMock again without its
                    // new run being cancelled.
                    stopMock();
                    if (onFinish != null) {
                        onFinish.run();
                    }
                    return;
                }
                GeoPoint2 point = route.get(index[0]++);
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(point.getLatitude());
                location.setLongitude(point.getLongitude());
                location.setSpeed(speed);
                location.setAccuracy(1f);
                location.setTime(System.currentTimeMillis());
                // setTestProviderLocation rejects a location that is missing its time or
                // elapsed-realtime timestamp, so both are filled in.
                location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                locationManager.setTestProviderLocation(LocationManager.GPS_PROVIDER, location);
                handler.postDelayed(this, STEP_MS);
            }
        };
        handler.post(step);
    }

    public void stopMock() {
        if (step != null) {
            handler.removeCallbacks(step);
            step = null;
        }
        if (locationManager != null) {
            try {
                locationManager.removeTestProvider(LocationManager.GPS_PROVIDER);
            } catch (SecurityException | IllegalArgumentException e) {
                LawkLogger.logError(TAG, "stopMock: " + e.getMessage());
            }
            locationManager = null;
        }
    }
}
