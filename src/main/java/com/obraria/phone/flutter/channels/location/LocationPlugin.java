/*
 * Serves one Flutter call, getCurrentLocation, which answers with a single location fix as a JSON
 * string. The engine and activity lifecycle callbacks set up the method channel and keep the
 * current activity. That activity supplies the context for the lazily cached LocationManager and
 * for the permission check. A request clamps its timeout, picks an enabled provider from high or
 * low accuracy criteria, and asks LocationManagerCompat for one fix delivered on the AppExecutors
 * executor. A separate task on the AppExecutors scheduler reports a timeout; the two share a
 * one-element done flag, and every reply goes through helpers that catch exceptions thrown by
 * result.
 */
package com.obraria.phone.flutter.channels.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.os.CancellationSignal;
import androidx.core.util.Consumer;

import com.talteno.base.utils.AppExecutors;
import com.talteno.base.utils.LawkLogger;
import com.talteno.base.utils.JsonValueConverter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.TimeUnit;

public class LocationPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    private static final String TAG = "LocationPlugin";
    /* channel相关 */
    private static final String CHANNEL_NAME = "lawk_location_channel";
    /**
     * Non-null only between onAttachedToEngine and onDetachedFromEngine.
     */
    private MethodChannel channel;

    private static final String METHOD_GET_CURRENT_LOCATION = "getCurrentLocation";

    /* 必须的成员 */
    private Activity activity;
    /**
     * Fetched from the activity on the first request and reused on later requests, even after the
     * activity is detached.
     */
    private LocationManager locationManager;

    /* 方法区 */

    /**
     * 查找最佳提供者
     *
     * @return 提供者字符串
     */
    private String findBestProvider(String criteriaLevel) {
        Criteria criteria = new Criteria();
        // 不允许产生费用
        criteria.setCostAllowed(false);

        // Only the exact string high selects the strict criteria; null or any other value, such as
        // low, takes the low-accuracy, low-power branch.
        if ("high".equals(criteriaLevel)) {
            // 高精度，都需要精准
            criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setAltitudeRequired(true);
            criteria.setBearingAccuracy(Criteria.ACCURACY_HIGH);
            criteria.setBearingRequired(true);

            // 允许高耗电
            criteria.setPowerRequirement(Criteria.POWER_HIGH);
        } else {
            criteria.setHorizontalAccuracy(Criteria.ACCURACY_LOW);
            criteria.setVerticalAccuracy(Criteria.ACCURACY_LOW);
            criteria.setAltitudeRequired(false);
            criteria.setBearingAccuracy(Criteria.ACCURACY_LOW);
            criteria.setBearingRequired(false);

            // 低功耗
            criteria.setPowerRequirement(Criteria.POWER_LOW);
        }
        // 只要可用就可以了
        String provider = locationManager.getBestProvider(criteria, true);
        // getBestProvider was called with enabledOnly true, so provider is null when no enabled
        // provider fits the criteria; the caller turns that into a null provider error.
        LawkLogger.logInfo(TAG, "getProviderByCriteria: provider=" + provider);
        return provider;
    }

    private void handleGetCurrentLocation(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // The activity is read once into context, which is used both to get the LocationManager
        // and for the permission check below.
        final Context context = activity;
        // The null activity error can only happen before a LocationManager has been cached; once
        // one is cached, a request with no activity goes on to the permission check with a null
        // context.
        if (locationManager == null) {
            if (context == null) {
                LawkLogger.logWarn(TAG, "getLocationManager: null activity");
                resultError(result, "null", "null activity", null);
                return;
            } else {
                locationManager = context.getSystemService(LocationManager.class);
            }
        }

        if (locationManager == null) {
            LawkLogger.logWarn(TAG, "handleGetCurrentLocation: null location manager");
            resultError(result, "null", "null location manager", null);
            return;
        }

        // Everything from here, including the argument reads and the request itself, runs inside
        // the try, so any exception becomes an error reply with code error.
        try {
            // 必须要有精细或者粗略权限之一
            int fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            int coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            // Either grant is enough; the error reply carries both raw check results.
            if (fine != PackageManager.PERMISSION_GRANTED
                    && coarse != PackageManager.PERMISSION_GRANTED) {
                LawkLogger.logWarn(TAG, "handleGetCurrentLocation: no perm, fine=" + fine + "; coarse=" + coarse);
                resultError(result, "no permission", "no permission; fine=" + fine + "; coarse=" + coarse, null);
                return;
            }

            // Timeout in seconds, default 30, clamped to 1..300: 0 or -5 becomes 30, 600 becomes
            // 300 and 45 stays 45.
            int timeout = JsonValueConverter.toInt(call.argument("timeout"), 30);
            if (timeout <= 0) {
                timeout = 30;
            } else if (timeout > 300) {
                timeout = 300;
            }
            // 还需要处理超时的问题
            final int timeoutSeconds = timeout;
            // 一次性任务，如果无结果，或者超时，则视为失败
            final boolean[] done = {false};

            // The done flag above is a one-element array so that the location consumer and the
            // timeout task can both write it. A non-String criteria argument throws
            // ClassCastException on this assignment, and the catch reports it.
            String criteriaLevel = call.argument("criteria");

            String provider = findBestProvider(criteriaLevel);
            if (provider == null) {
                LawkLogger.logWarn(TAG, "handleGetCurrentLocation: null provider for criteria " + criteriaLevel);
                resultError(result, "null", "null provider", null);
                return;
            }

            CancellationSignal cancellationSignal = new CancellationSignal();

            // The fix, or null when none is obtained, is delivered once to the consumer on the
            // AppExecutors executor rather than on the calling thread.
            LocationManagerCompat.getCurrentLocation(
                    locationManager,
                    provider,
                    cancellationSignal,
                    AppExecutors.getInstance().executor(),
                    new Consumer<Location>() {
                        @Override
                        public void accept(Location location) {
                            // Setting done makes a timeout task that fires later skip its error
                            // reply.
                            done[0] = true;
                            if (location == null) {
                                LawkLogger.logWarn(TAG, "handleGetCurrentLocation.accept: null location");
                                resultError(result, "null", "null location", null);
                            } else {
                                /*
                                    longitude: 经度
                                    latitude: 纬度
                                    altitude: 海拔
                                    accuracy: 精度
                                    verticalAccuracyMeters: 垂直精度
                                    speed: 速度
                                    speedAccuracyMetersPerSecond: 速度精度
                                    bearing: 方向角度
                                    bearingAccuracyDegree: 方向角度精度
                                    time: 时间
                                    */
                                StringBuilder json = new StringBuilder();
                                // Numbers are appended with StringBuilder's default formatting,
                                // giving for example {"long":116.39,"lat":39.91,...}; time is
                                // Location.getTime, in milliseconds since the epoch.
                                json.append("{");
                                json.append("\"long\"").append(":").append(location.getLongitude()).append(",");
                                json.append("\"lat\"").append(":").append(location.getLatitude()).append(",");
                                json.append("\"alt\"").append(":").append(location.getAltitude()).append(",");
                                json.append("\"acc\"").append(":").append(location.getAccuracy()).append(",");

                                json.append("\"v_acc\"").append(":").append(location.getVerticalAccuracyMeters()).append(",");

                                json.append("\"speed\"").append(":").append(location.getSpeed()).append(",");
                                json.append("\"speed_acc\"").append(":").append(location.getSpeedAccuracyMetersPerSecond()).append(",");

                                json.append("\"bear\"").append(":").append(location.getBearing()).append(",");
                                json.append("\"bear_acc\"").append(":").append(location.getBearingAccuracyDegrees()).append(",");

                                json.append("\"time\"").append(":").append(location.getTime());
                                json.append("}");
                                LawkLogger.logInfo(TAG, "handleGetCurrentLocation.accept: " + json);
                                // Flutter receives a String, not a map, and has to parse it.
                                resultSuccess(result, json.toString());
                            }
                        }
                    }
            );

            // schedule超时任务
            AppExecutors.getInstance().scheduler().schedule(new Runnable() {
                @Override
                public void run() {
                    // Runs once, timeoutSeconds seconds after the request. It replies only if accept has not
                    // marked the call done.
                    if (!done[0]) {
                        done[0] = true;
                        resultError(result, "timeout", "timeout after " + timeoutSeconds + " sec", null);
                    }
                }
            }, timeoutSeconds, TimeUnit.SECONDS);
        } catch (Exception e) {
            // Logged twice, to LawkLogger and to Logcat with the stack trace, then sent as an
            // error reply whose message may be null.
            LawkLogger.logError(TAG, "handleGetCurrentLocation: " + e.getMessage());
            Log.e(TAG, "handleGetCurrentLocation: " + e.getMessage(), e);
            resultError(result, "error", e.getMessage(), null);
        }
    }

    /* 工具区 */
    private void resultError(@NonNull MethodChannel.Result result, String code, String msg, String details) {
        // Catches anything that result.error throws and only logs it, so the exception never
        // reaches the executor or scheduler thread that made the reply.
        try {
            result.error(code, msg, details);
        } catch (Exception e) {
            LawkLogger.logWarn(TAG, "resultError: " + e.getMessage());
        }
    }

    private void resultSuccess(@NonNull MethodChannel.Result result, String data) {
        // Applies the same guard as resultError to success replies.
        try {
            result.success(data);
        } catch (Exception e) {
            LawkLogger.logWarn(TAG, "resultSuccess: " + e.getMessage());
        }
    }

    /**
     * 绑定Activity
     *
     * @param binding {@link ActivityPluginBinding}
     */
    private void bindActivity(@NonNull ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    /**
     * 初始化Channel
     *
     * @param binding {@link FlutterPluginBinding}
     */
    private void setupChannel(@NonNull FlutterPluginBinding binding) {
        // Registers this plugin as the handler, so onMethodCall receives every call on this
        // channel.
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL_NAME);
        channel.setMethodCallHandler(this);
    }

    /**
     * 解绑Activity
     */
    private void unbindActivity() {
        activity = null;
    }

    /**
     * 卸载Channel
     */
    private void teardownChannel() {
        // The null check makes a second teardown, or one without a prior setup, do nothing.
        if (channel != null) {
            // 取消方法回调
            channel.setMethodCallHandler(null);
            channel = null;
        }
    }


    /* 覆写区 */
    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        bindActivity(binding);
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        setupChannel(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        unbindActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Between this call and onReattachedToActivityForConfigChanges, activity is null, so a
        // first request made in that window fails with null activity.
        unbindActivity();
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        teardownChannel();
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String method = call.method;
        LawkLogger.logInfo(TAG, "onMethod: " + method);
        switch (method) {
            case METHOD_GET_CURRENT_LOCATION: {
                handleGetCurrentLocation(call, result);
                break;
            }
            // Unsupported methods are only logged, and result gets no reply.
            default: {
                LawkLogger.logWarn(TAG, "onMethod: unsupported method " + method);
            }
        }
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        // Rebinds to the recreated activity after a configuration change.
        bindActivity(binding);
    }
}
