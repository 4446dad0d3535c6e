/*
 * Bridges a Flutter method channel to native Android code: onMethodCall sends each method name to
 * a handler that answers through the Result, covering page start data, opening views by URI,
 * pickers, build flags and audio routing. The host supplies shared state through setIntent and
 * setActivity. setActivity also fetches the AudioManager and requests an A2DP profile proxy, so
 * the audio methods return false until it has run. Every constructor registers a listener that
 * forwards app lifecycle events to Dart as setAppLifecycle calls.
 */
package com.obraria.phone.flutter.channels;

import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.obraria.phone.flutter.lifecycle.AppLifecycleDispatcher;
import com.obraria.phone.flutter.lifecycle.AppLifecycleListener;
import com.talteno.base.AppEnv;
import com.talteno.base.speech.SpeechManager;
import com.talteno.base.utils.AppGlobals;
import com.talteno.base.utils.LawkLogger;
import com.talteno.base.utils.PickerUtil;
import com.talteno.base.utils.UnitPreference;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCodec;

import java.util.List;
import java.util.Map;

public class NativePageChannel extends BaseChannel {

  /**
   * The Dart side must open its method channel under this same name for calls to reach
   * onMethodCall.
   */
  public static final String CHANNEL_NAME = "native_page_channel";

  public static final String METHOD_GET_PAGE_INIT_DATA = "getPageInitData";
  public static final String METHOD_START_NATIVE_PAGE = "startNativePage";
  public static final String METHOD_IS_OVERSEA = "isOversea"; // 是否海外
  public static final String METHOD_SHOW_MEASUREMENT_PICKER = "showMeasurementPicker"; //单位设置选择器
  public static final String METHOD_SHOW_KEEP_ALIVE_DIALOG = "showKeepAliveDialog"; // 保活弹窗
  public static final String METHOD_SHOW_VALUES_PICKER = "showValuesPicker"; // 通用的值选择器
  public static final String METHOD_GET_MEASUREMENT_UNIT = "getMeasurementUnit"; // 获取单位制
  public static final String METHOD_GET_APP_CHANNEL = "getAppChannel"; // 获取渠道号
  public static final String METHOD_SAVE_AIUI_REMOTE_CONFIG = "saveAiuiRemoteConfig"; //保存AIUI环境配置
  // 音频切换
  public static final String METHOD_ENABLE_BLUE_SOC = "enableBlueSoc";                                    // 开启 蓝牙sc
  public static final String METHOD_DISABLE_BLUE_SOC = "disableBlueSoc";                                    // 取消 蓝牙sc
  public static final String METHOD_CHANGE_TO_BLUETOOTH = "changeToBluetooth";                         // 切换到蓝牙
  public static final String METHOD_CHANGE_TO_SPEAKER = "changeToSpeaker";                             // 切换扬声器
  public static final String METHOD_CHANGE_TO_NORMAL = "changeToNormal";                               // 切换到正常
  public static final String METHOD_ENABLE_ECHO_CANCELLATION = "enableEchoCancellation";               // 启用回声抑制
  public static final String METHOD_DISABLE_ECHO_CANCELLATION = "disableEchoCancellation";             // 禁用回声抑制


  public static final String METHOD_SET_APP_LIFECYCLE = "setAppLifecycle";

  /**
   * These underscore keys are written after the intent extras in replyPageInitData, so they
   * replace any extra of the same name.
   */
  public static final String KEY_URI = "_uri";
  public static final String KEY_ACT = "_act";
  public static final String KEY_RESULT = "_result";

  private static final String LOG_TAG = "NativePageChannel";

  /**
   * Set by setIntent and read only by replyPageInitData; when it is null, the reply still carries
   * _act and _uri, both null.
   */
  private Intent intent;
  private FragmentActivity activity;
  private AudioManager audioManager;
  /**
   * Written from the Bluetooth service-listener callbacks, which run asynchronously after
   * getProfileProxy returns; null until a proxy has connected.
   */
  private BluetoothA2dp a2dpProfile;

  public NativePageChannel(@NonNull BinaryMessenger messenger) {
    super(messenger, CHANNEL_NAME);
    registerLifecycleListener();
  }

  public NativePageChannel(@NonNull BinaryMessenger messenger, @NonNull MethodCodec codec) {
    super(messenger, CHANNEL_NAME, codec);
    registerLifecycleListener();
  }

  public NativePageChannel(@NonNull BinaryMessenger messenger, @NonNull MethodCodec codec, @Nullable BinaryMessenger.TaskQueue taskQueue) {
    super(messenger, CHANNEL_NAME, codec, taskQueue);
    registerLifecycleListener();
  }

  /**
   * Copies every key/value of the intent's extras into the reply map, then adds the action and
   * data string, so Dart gets one flat map. The capacity of 10 only sizes the map's start and does
   * not limit it.
   */
  private void replyPageInitData(@NonNull MethodChannel.Result result) {
    Map<String, Object> initData = new ArrayMap<>(10);
    if (intent != null) {
      BaseBundle extras = intent.getExtras();
      if (extras != null) {
        for (String key : extras.keySet()) {
          initData.put(key, extras.get(key));
        }
      }
    }

    // Added even when there is no intent or no extras, so the reply always holds both keys.
    initData.put(KEY_ACT, intent == null ? null : intent.getAction());
    initData.put(KEY_URI, intent != null ? intent.getDataString() : null);
    result.success(initData);
  }

  private void handleStartNativePage(@NonNull MethodCall mc, @NonNull MethodChannel.Result result) {
    Object uri = mc.argument(KEY_URI);
    // Only a String URI is accepted. An Integer argument replies "unsupported uri type class
    // java.lang.Integer", and a missing one replies "unsupported uri type null".
    if (!(uri instanceof String)) {
      String error = "unsupported uri type " + (uri == null ? null : uri.getClass());
      LawkLogger.logError(LOG_TAG, "handleStartNativePage: unsupported uri type " + uri);
      result.error("failed", error, null);
      return;
    }

    if (activity == null) {
      LawkLogger.logError(LOG_TAG, "handleStartNativePage: " + "activity is null");
      result.error("failed", "activity is null", null);
      return;
    }

    LawkLogger.logWarn(LOG_TAG, "handleStartNativePage: uri=" + uri);

    Uri parseUri = Uri.parse(uri.toString());

    // This local intent shadows the field. ACTION_VIEW with the parsed data lets the system choose
    // whichever activity handles that URI.
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(parseUri);

    // startActivity throws when no activity can handle the URI; the catch turns that into a
    // "failed" error instead of crashing the channel call.
    try {
      activity.startActivity(intent);
      // A successful start replies with the one-entry map {_result: "success"}.
      Map<String, String> res = new ArrayMap<>(1);
      res.put(KEY_RESULT, "success");
      result.success(res);
    } catch (Exception exception) {
      LawkLogger.logError(LOG_TAG, "handleStartNativePage: " + exception.getMessage());
      result.error("failed", "error: " + exception.getMessage(), null);
    }
  }

  /**
   * selected stays "" when the picked item is not a UnitItem; Dart then gets an empty string and
   * the saved unit is left unchanged.
   */
  private static void handleMeasurementUnitPicked(MethodChannel.Result result, int pos, Object item) {
    String selected = "";
    if (item instanceof PickerUtil.UnitItem) {
      selected = ((PickerUtil.UnitItem) item).getId();
      UnitPreference.putString("measurement_unit", selected);
    }
    result.success(selected);
  }

  /**
   * Replies with the chosen index only; the item is ignored, so Dart maps the index back to its
   * own values list.
   */
  private static void handleValuesPicked(MethodChannel.Result result, int pos, Object item) {
    result.success(pos);
  }

  /**
   * Maps lifecycle events to Flutter's AppLifecycleState names: ON_RESUME to resumed, ON_PAUSE to
   * inactive, ON_STOP to paused, ON_DESTROY to detached. ON_CREATE, ON_START and ON_ANY return
   * early and send nothing.
   */
  private void registerLifecycleListener() {
    AppLifecycleDispatcher.INSTANCE.addListener(
        new AppLifecycleListener() {
          @Override
          public void onLifecycleEvent(@NonNull Lifecycle.Event event) {
            final String action;
            switch (event.name()) {
              case "ON_RESUME":
                action = "resumed";
                break;
              case "ON_DESTROY":
                action = "detached";
                break;
              case "ON_PAUSE":
                action = "inactive";
                break;
              case "ON_STOP":
                action = "paused";
                break;
              default:
                return;
            }

            // Called from native code toward Dart, not as a reply to any pending call.
            invokeMethod(METHOD_SET_APP_LIFECYCLE, action);
          }
        });
  }

  private void showKeepAliveDialog(@NonNull MethodChannel.Result result) {
    try {
      // Loads the dialog class by name through reflection, so this class has no compile-time
      // dependency on it. A missing class, a failed no-arg construction, a failed cast or a null
      // activity all end in the catch and reply "failed".
      Class<?> aClass = Class.forName("com.talteno.phone.alive.BatteryOptimizationDialogFragment");
      DialogFragment fragment = (DialogFragment) aClass.newInstance();
      fragment.show(activity.getSupportFragmentManager(), "BatteryOptimizationDialogFragment");
      result.success("showKeepAliveDialog success");
    } catch (Exception e) {
      e.printStackTrace();
      result.error("failed", "error: " + e.getMessage(), null);
    }
  }

  private void showMeasurementPicker(@NonNull MethodCall mc, @NonNull MethodChannel.Result result) {
    // The reply comes later, from the picker callback, so the Dart future stays pending until the
    // user picks. With no saved unit, METRIC is preselected for a China build and BRITISH
    // otherwise.
    PickerUtil.INSTANCE.showUnitPicker(
        activity,
        UnitPreference.getString("measurement_unit", AppEnv.getInstance().isChinaBuild()
            ? PickerUtil.UnitSystem.METRIC.getId() : PickerUtil.UnitSystem.BRITISH.getId()),
        (pos, item) -> handleMeasurementUnitPicked(result, pos, item));
  }


  /**
   * Expects "values" (a list of strings), optional "title" and an Integer "defaultPosition".
   * Whatever the picker returns is the selected index.
   */
  private void showValuesPicker(@NonNull MethodCall mc, @NonNull MethodChannel.Result result) {
    List<String> values = mc.argument("values");
    String title = mc.argument("title");
    Object defaultPosition = mc.argument("defaultPosition");
    // A non-Integer or missing defaultPosition, or a null or empty values list, fails fast with
    // code "-1" and shows no picker. The position is not range-checked here.
    if (!(defaultPosition instanceof Integer) || values == null || values.isEmpty()) {
      result.error("-1", "values  or defaultPosition error", null);
      return;
    }

    int position = (int) defaultPosition;
    if (title == null)
      title = "";
    PickerUtil.INSTANCE.showListPicker(
      activity,
      values,
      title,
      position,
      (pos, item)->handleValuesPicked(result, pos, item)
    );
  }


  /**
   * Undoes routing rather than starting SCO: on API 31 (S) and above it clears any device chosen
   * with setCommunicationDevice, and below that it turns speakerphone off. Bluetooth audio itself
   * is started by startBluetoothSco.
   */
  public boolean changeToBluetooth() {
    try {
      // This log reads audioManager before the null check; a null manager throws here, and the
      // outer catch returns false.
      LawkLogger.logWarn(LOG_TAG, "changeToBluetooth before isSpeakerphoneOn = "
              + audioManager.isSpeakerphoneOn() + "  isBluetoothScoAvailableOffCall = "
              + audioManager.isBluetoothScoAvailableOffCall() + "  isBluetoothScoAvailableOffCall = "
              + audioManager.isBluetoothScoAvailableOffCall());

      if (audioManager == null) {
        LawkLogger.logWarn(LOG_TAG, "changeToSpeaker return false");
        return false;
      }

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        audioManager.clearCommunicationDevice();
        return true;
      } else {

        audioManager.setSpeakerphoneOn(false);
        return true;
      }
    } catch (Exception e) {
      LawkLogger.logError(LOG_TAG, "changeToSpeaker " + e.getMessage());
      return false;
    }
  }

  /**
   * Asks for a fresh A2DP proxy and returns true as soon as the request is made, before any
   * callback runs. It returns false only when no AudioManager has been set up.
   */
  public boolean changeToNormal() {
    if (audioManager == null) {
      LawkLogger.logWarn(LOG_TAG, "changeToNormal return false");
      return false;
    }
    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
    BluetoothProfile.ServiceListener listener = new BluetoothProfile.ServiceListener() {
      @Override
      public void onServiceConnected(int profile, BluetoothProfile bluetoothProfile) {
        LawkLogger.logWarn(LOG_TAG, "initA2DPService2 onServiceConnected i = " + profile);
        if (profile == BluetoothProfile.A2DP) {
          // If a different proxy is already held, it is closed before the new one is stored, so at
          // most one A2DP proxy stays open.
          if (a2dpProfile != null && a2dpProfile != bluetoothProfile) {
            defaultAdapter.closeProfileProxy(BluetoothProfile.A2DP, a2dpProfile);
          }
          a2dpProfile = (BluetoothA2dp) bluetoothProfile;
        }
      }

      @Override
      public void onServiceDisconnected(int profile) {
        LawkLogger.logWarn(LOG_TAG, "onServiceDisconnected3 onServiceConnected i = " + profile);
        if (profile == BluetoothProfile.A2DP) a2dpProfile = null;

      }
    };
    // Uses the activity's application context so the proxy is not tied to the activity's lifetime;
    // activity must already be set.
    defaultAdapter.getProfileProxy(activity.getApplicationContext(), listener, BluetoothProfile.A2DP);
    LawkLogger.logWarn(LOG_TAG, "changeToNormal after isSpeakerphoneOn = "
            + audioManager.isSpeakerphoneOn() + "  isBluetoothScoAvailableOffCall = "
            + audioManager.isBluetoothScoAvailableOffCall());
    return true;
  }

  public boolean changeToSpeaker() {
    // This logging is guarded on its own so that a null audioManager still reaches the null check
    // below and returns false.
    try {
      LawkLogger.logWarn(LOG_TAG, "changeToSpeaker before isSpeakerphoneOn = "
        + audioManager.isSpeakerphoneOn() + "  isBluetoothScoAvailableOffCall = "
        + audioManager.isBluetoothScoAvailableOffCall());
    } catch (Exception e) {
      LawkLogger.logError(LOG_TAG, "changeToSpeaker " + e.getMessage());
    }

    if (audioManager == null) {
      LawkLogger.logWarn(LOG_TAG, "changeToSpeaker return false");
      return false;
    }

    int sdkInt = Build.VERSION.SDK_INT;
    LawkLogger.logWarn(LOG_TAG, "changeToSpeaker Build.VERSION.SDK_INT = " + sdkInt);

    // Leaves communication mode first, so speaker routing applies in normal mode whichever API
    // branch runs.
    audioManager.setMode(AudioManager.MODE_NORMAL);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      List<AudioDeviceInfo> devices = audioManager.getAvailableCommunicationDevices();

      //获取扬声器的对象
      AudioDeviceInfo speaker = null;

      // Takes the first built-in speaker listed. If none is available, the method returns false
      // without changing anything else, and the result of setCommunicationDevice is passed
      // straight back to Dart.
      for (AudioDeviceInfo device : devices) {
        if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
          speaker = device;
          break;
        }
      }

      if (speaker != null) {
        return audioManager.setCommunicationDevice(speaker);
      } else {
        return false;
      }
    } else {

      audioManager.setSpeakerphoneOn(true);
      return true;
    }
  }

  /**
   * Switches the audio mode back to MODE_NORMAL, the counterpart of enableEchoCancellation.
   */
  public boolean disableEchoCancellation() {
    try {
      LawkLogger.logWarn(LOG_TAG, "disableEchoCancellation");
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (audioManager == null) {
      LawkLogger.logWarn(LOG_TAG, "disableEchoCancellation return false");
      return false;
    }
    audioManager.setMode(AudioManager.MODE_NORMAL);
    LawkLogger.logWarn(LOG_TAG, "disableEchoCancellation return true ");
    return true;
  }

  /**
   * Echo cancellation is switched on here only by moving the audio mode to MODE_IN_COMMUNICATION,
   * the platform's voice-communication mode; no audio effect object is created.
   */
  public boolean enableEchoCancellation() {
    try {
      LawkLogger.logWarn(LOG_TAG, "enableEchoCancellation");
    } catch (Exception e) {
      LawkLogger.logError(LOG_TAG, e.getMessage());
    }
    if (audioManager == null) {
      LawkLogger.logWarn(LOG_TAG, "enableEchoCancellation return false");
      return false;
    }
    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    LawkLogger.logWarn(LOG_TAG, "enableEchoCancellation return true");
    return true;
  }

  public FragmentActivity getActivity() {
    return activity;
  }

  public Intent getIntent() {
    return intent;
  }

  @Override
  public void onMethodCall(@NonNull MethodCall mc, @NonNull MethodChannel.Result result) {
    // A null method name and any unknown name both reply "invalid_method", so Dart can tell them
    // apart from handler errors, which use "failed" or "-1".
    String action = mc.method;
    if (action == null) {
      result.error("invalid_method", "method is null", null);
      return;
    }

    switch (action) {
      case METHOD_GET_PAGE_INIT_DATA:
        replyPageInitData(result);
        break;

      case METHOD_START_NATIVE_PAGE:
        handleStartNativePage(mc, result);
        break;

      // Replies with a boolean read from the build environment, not from device locale or region.
      case METHOD_IS_OVERSEA:
        result.success(AppEnv.getInstance().isOverseaBuild());
        break;

      case METHOD_SHOW_KEEP_ALIVE_DIALOG:
        showKeepAliveDialog(result);
        break;

      case METHOD_SHOW_MEASUREMENT_PICKER:
        showMeasurementPicker(mc, result);
        break;

      case METHOD_SHOW_VALUES_PICKER:
        showValuesPicker(mc, result);
        break;

      case METHOD_GET_MEASUREMENT_UNIT:
        // Uses the same default rule as showMeasurementPicker, so the reported unit matches the
        // picker's preselection when nothing is saved.
        if (AppEnv.getInstance().isChinaBuild()) {
          result.success(UnitPreference.getString("measurement_unit", PickerUtil.UnitSystem.METRIC.getId()));
        } else {
          result.success(UnitPreference.getString("measurement_unit", PickerUtil.UnitSystem.BRITISH.getId()));
        }
        break;

      case METHOD_GET_APP_CHANNEL:
        result.success(AppGlobals.channel);
        break;
        case METHOD_SAVE_AIUI_REMOTE_CONFIG:
          // Forwards the whole argument map as extra speech parameters. Any exception is
          // swallowed, and the reply is always "", even when the arguments were not a Map or the
          // call failed.
          Object arguments = mc.arguments;
          if (arguments instanceof Map) {
            try {
              SpeechManager.getApi().setExtraParams((Map<String, Object>) arguments);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          result.success("");
          break;

      // The audio-routing cases reply with the boolean each helper returns; failures are never
      // reported as channel errors.
      case METHOD_ENABLE_BLUE_SOC:
        result.success(startBluetoothSco());
        break;

      case METHOD_DISABLE_BLUE_SOC:
        result.success(stopBluetoothSco());
        break;

      case METHOD_CHANGE_TO_BLUETOOTH:
        result.success(changeToBluetooth());
        break;

      case METHOD_CHANGE_TO_SPEAKER:
        result.success(changeToSpeaker());
        break;

      case METHOD_CHANGE_TO_NORMAL:
        result.success(changeToNormal());

        break;

      case METHOD_ENABLE_ECHO_CANCELLATION:
        result.success(enableEchoCancellation());
        break;

      case METHOD_DISABLE_ECHO_CANCELLATION:
        result.success(disableEchoCancellation());
        break;
      default:
        String msg = "unsupported method " + mc.method;
        LawkLogger.logWarn(LOG_TAG, "onMethodCall: " + msg);
        result.error("invalid_method", msg, null);
    }
  }

  /**
   * Runs only while the AudioManager or the A2DP proxy is missing. Because a2dpProfile is filled
   * in asynchronously, each call before the callback, or on a device with no A2DP connection,
   * requests another proxy.
   */
  public void initAudioAndA2dp(Application application) {
    if (audioManager == null || a2dpProfile == null) {
      audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
      BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
      BluetoothProfile.ServiceListener listener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile bluetoothProfile) {
          LawkLogger.logWarn(LOG_TAG, "initA2DPService onServiceConnected i = " + profile);
          // The cast is correct only for the A2DP profile, which is why the profile id is checked
          // first.
          if (profile == BluetoothProfile.A2DP) a2dpProfile = (BluetoothA2dp) bluetoothProfile;
        }

        @Override
        public void onServiceDisconnected(int profile) {

          LawkLogger.logWarn(LOG_TAG, "onServiceDisconnected onServiceConnected i = " + profile);
          if (profile == BluetoothProfile.A2DP) a2dpProfile = null;
        }
      };
      defaultAdapter.getProfileProxy(application, listener, BluetoothProfile.A2DP);
    }
  }

  /**
   * activity must be non-null, since its Application is used at once to set up audio and
   * Bluetooth.
   */
  public void setActivity(FragmentActivity activity) {
    this.activity = activity;
    initAudioAndA2dp(activity.getApplication());
  }

  public void setIntent(Intent intent) {
    this.intent = intent;
  }

  /**
   * Turns SCO on only when the platform reports SCO is available outside a call; otherwise, or
   * with no AudioManager, it returns false and changes nothing.
   */
  public boolean startBluetoothSco() {
    try {
      LawkLogger.logWarn(LOG_TAG, "startBluetoothSco isBluetoothScoAvailableOffCall= "
        + audioManager.isBluetoothScoAvailableOffCall());
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (audioManager != null && audioManager.isBluetoothScoAvailableOffCall()) {
        // The SCO flag is set before the connection is started so audio routes to SCO once the
        // link comes up.
        audioManager.setBluetoothScoOn(true);
        audioManager.startBluetoothSco();
        LawkLogger.logWarn(LOG_TAG, "startBluetoothSco return true");
        return true;
    }
    LawkLogger.logWarn(LOG_TAG, "startBluetoothSco return false");
    return false;
  }

  /**
   * Mirrors startBluetoothSco: it clears the SCO flag and stops the link under the same
   * availability check, returning false when the check fails or there is no AudioManager.
   */
  public boolean stopBluetoothSco() {
    try {
      LawkLogger.logWarn(LOG_TAG, "stopBluetoothSco isBluetoothScoAvailableOffCall= "
        + audioManager.isBluetoothScoAvailableOffCall());
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (audioManager != null && audioManager.isBluetoothScoAvailableOffCall()) {
      audioManager.setBluetoothScoOn(false);
      audioManager.stopBluetoothSco();
      LawkLogger.logWarn(LOG_TAG, "stopBluetoothSco return true");
      return true;
    }
    LawkLogger.logWarn(LOG_TAG, "stopBluetoothSco return false");
    return false;
  }

}
