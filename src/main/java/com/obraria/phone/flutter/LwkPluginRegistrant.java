/*
 * Registers a fixed list of Flutter plugins on a given engine, and takes some plugins off an
 * engine again by class. Each plugin is created and added inside its own try/catch, so a
 * constructor or add that throws only logs and the remaining plugins still register. Some
 * instances are also stored in static fields so other native code can reach them. The bluetooth,
 * third-party auth and report-event fields keep the first instance ever created across calls,
 * while the demo and location fields are overwritten on each call. The removal methods look
 * several classes up by name at runtime, so a class that is missing from the build just logs.
 */
package com.obraria.phone.flutter;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.baidu.mapapi.base.FlutterBmfbasePlugin;
import com.baidu.mapapi.search.FlutterBmfsearchPlugin;
import com.baseflow.permissionhandler.PermissionHandlerPlugin;
import com.obraria.phone.flutter.channels.account.AccountManagerPlugin;
import com.obraria.phone.flutter.channels.auth.ThirdAuthPlugin;
import com.obraria.phone.flutter.channels.ble.FlutterBluePlugin;
import com.obraria.phone.flutter.channels.gallery.ShareFilePlugin;
import com.obraria.phone.flutter.channels.gallery.VideoSynthesisPlugin;
import com.obraria.phone.flutter.channels.location.LocationPlugin;
import com.obraria.phone.flutter.channels.photoalbum.MediaStoreChannel;
import com.obraria.phone.flutter.channels.qqMusic.FlutterQqMusicPlugin;
import com.obraria.phone.flutter.channels.speech.SpeechHelperPlugin;
import com.obraria.phone.flutter.channels.wifi.WifiApChannel;
import com.obraria.phone.flutter.demo.DemoBasicMessageChannelPlugin;
import com.talteno.base.com.lawk.base.utils.SystemUtils;

import io.flutter.Log;
import io.flutter.embedding.engine.FlutterEngine;

import app.plugin.LogHelperPlugin;
import app.plugin.ReportEventPlugin;
import app.ota.OtaPlugin;
import app.remoteconfig.RemoteConfigPlugin;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class.
 */
@Keep
public final class LwkPluginRegistrant {
  private static final String TAG = "LwkPluginRegistrant";

  /**
   * Holds the application context, not the caller's Activity. It is reassigned at the start of
   * every registerWith call, so the last call wins.
   */
  public static Context application;
  public static com.obraria.phone.flutter.channels.location.LocationPlugin locationPlugin;
  public static com.obraria.phone.flutter.channels.auth.ThirdAuthPlugin thirdAuthPlugin;
  public static app.plugin.ReportEventPlugin reportEventPlugin;
  public static com.obraria.phone.flutter.channels.ble.FlutterBluePlugin flutterBluePlugin;
  public static com.obraria.phone.flutter.channels.speech.VadHelperPlugin vadHelperPlugin;
  public static com.obraria.phone.flutter.demo.DemoBasicMessageChannelPlugin demoBasicMessageChannelPlugin;

  /**
   * Plugins are added in the order written below. The parameter named application shadows the
   * static field, so the field is assigned through the class name, and the 64-bit check further
   * down uses the raw parameter.
   */
  public static void registerWith(@NonNull FlutterEngine flutterEngine, @NonNull Context application) {
    LwkPluginRegistrant.application = application.getApplicationContext();

    // 相册
    try {
      flutterEngine.getPlugins().add(new MediaStoreChannel());
      Log.e(TAG, "PhotoAlbumChannel success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin PhotoAlbumChannel", e);
    }

    try {
      flutterEngine.getPlugins().add(new WifiApChannel());
      Log.e(TAG, "WifiApChannel success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin WifiApChannel", e);
    }

    // 蓝牙
    try {
      // A new instance is always added to this engine, but the static field is set only while it
      // is still null. After a second call with another engine, the field keeps pointing at the
      // instance registered on the first engine.
      FlutterBluePlugin flutterBluePlugin = new FlutterBluePlugin();
      if (LwkPluginRegistrant.flutterBluePlugin == null) {
        LwkPluginRegistrant.flutterBluePlugin = flutterBluePlugin;
      }
      flutterEngine.getPlugins().add(flutterBluePlugin);
      Log.e(TAG, "FlutterBluePlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin FlutterBluePlugin", e);
    }

    // 文件分享
    try {
      flutterEngine.getPlugins().add(new ShareFilePlugin());
      Log.e(TAG, "ShareFilePlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin ShareFilePlugin", e);
    }

    // VideoSynthesisPlugin
    try {
      // The video plugin is added only when SystemUtils reports a 64-bit system; otherwise only a
      // log line is written and nothing is registered.
      if(SystemUtils.INSTANCE.is64BitSystem(application)){
        flutterEngine.getPlugins().add(new VideoSynthesisPlugin());
        Log.e(TAG, "VideoSynthesisPlugin success");
      } else {
        Log.e(TAG, "VideoSynthesisPlugin not support 32 bit system");
      }
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin VideoSynthesisPlugin", e);
    }

    // 账号
    try {
      flutterEngine.getPlugins().add(new AccountManagerPlugin());
      Log.e(TAG, "AccountManagerPlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin AccountManagerPlugin", e);
    }

    // QQ音乐
    try {
      flutterEngine.getPlugins().add(new FlutterQqMusicPlugin());
      Log.e(TAG, "QqMusicPlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin QqMusicPlugin", e);
    }

    try {
      // Same first-instance-wins rule as the bluetooth plugin: the static field keeps the earliest
      // instance across calls.
      ThirdAuthPlugin thirdAuthPlugin = new ThirdAuthPlugin();
      if (LwkPluginRegistrant.thirdAuthPlugin == null) {
        LwkPluginRegistrant.thirdAuthPlugin = thirdAuthPlugin;
      }
      flutterEngine.getPlugins().add(thirdAuthPlugin);
      Log.e(TAG, "ThirdAuthPlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin ThirdAuthPlugin", e);
    }

    try {
      flutterEngine.getPlugins().add(new RemoteConfigPlugin());
      Log.e(TAG, "UmRemoteConfigPlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin UmRemoteConfigPlugin", e);
    }

    // 语音模块
    try {
      flutterEngine.getPlugins().add(new SpeechHelperPlugin());
      Log.e(TAG, "SpeechHelperPlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin SpeechHelperPlugin", e);
    }

    // 日志
    try {
      flutterEngine.getPlugins().add(new LogHelperPlugin());
      Log.e(TAG, "LogHelperPlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin LogHelperPlugin", e);
    }

    // 权限
    try {
      flutterEngine.getPlugins().add(new PermissionHandlerPlugin());
      Log.e(TAG, "PermissionHandlerPlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin com.baseflow.permissionhandler.PermissionHandlerPlugin", e);
    }

    // 网络监测
    try {
      flutterEngine.getPlugins().add(new com.obraria.phone.flutter.net.NetworkPlugin());
      Log.e(TAG, "NetworkPlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin com.obraria.phone.flutter.net.NetworkPlugin", e);
    }

    // Android进程保活
    try {
      flutterEngine.getPlugins().add(new com.obraria.phone.flutter.keepalive.KeepAlivePlugin());
      Log.e(TAG, "KeepAlivePlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin com.obraria.phone.flutter.keepalive.KeepAlivePlugin", e);
    }

    // OTA升级
    try {
      flutterEngine.getPlugins().add(new com.obraria.phone.flutter.channels.ota.aac.AacOtaPlugin());
      Log.e(TAG, "OtaAacPlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin OtaAacPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new OtaPlugin());
      Log.e(TAG, "OtaActsPlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin OtaActsPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.obraria.phone.flutter.channels.ota.brandsound.BrandSoundOtaPlugin());
      Log.e(TAG, "OtaBrandSoundPlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin OtaBrandSoundPlugin", e);
    }
    // 事件上报
    try {
      // Same first-instance-wins rule as the bluetooth plugin, so later engines get their own
      // instance while the static field keeps the first one.
      ReportEventPlugin reportEventPlugin = new ReportEventPlugin();
      if (LwkPluginRegistrant.reportEventPlugin == null) {
        LwkPluginRegistrant.reportEventPlugin = reportEventPlugin;
      }
      flutterEngine.getPlugins().add(reportEventPlugin);
      Log.e(TAG, "ReportEventPlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin com.obraria.phone.flutter.channels.log.ReportEventPlugin", e);
    }
    // BasicMessageChannel测试
    try {
      // Unlike the others, this plugin is obtained through its own register factory with the
      // engine rather than through getPlugins().add. The returned instance overwrites the static
      // field on every call, so it tracks the most recent engine. MainActivity reads this field
      // from a delayed task.
      demoBasicMessageChannelPlugin = DemoBasicMessageChannelPlugin.register(flutterEngine);
      Log.e(TAG, "DemoBasicMessageChannelPlugin success");
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin DemoBasicMessageChannelPlugin", e);
    }

    try {
      // Also overwritten on every call. It is registered last and logs success at info level
      // rather than error level.
      locationPlugin = new LocationPlugin();
      flutterEngine.getPlugins().add(locationPlugin);
      Log.i(TAG, "registerWith: add location plugin");
    } catch (Exception e){
      Log.e(TAG, "registerWith: " + e.getMessage(), e);
    }
  }

  /**
   * The class is resolved by name so this code compiles without a direct reference to it. Catching
   * Throwable also covers ClassNotFoundException and linkage errors. The raw Class cast is needed
   * because remove expects a plugin class type, not Class<?>.
   */
  public static void removeFtpPlugins(@NonNull FlutterEngine flutterEngine) {
    try {
      Class<?> aClass = Class.forName("com.obraria.phone.flutter.transfer.FtpPlugin");
      flutterEngine.getPlugins().remove((Class) aClass);
      Log.e(TAG, "FtpPlugin success");
    } catch (Throwable e) {
      Log.e(TAG, "Error remove plugin FtpPlugin, com.obraria.phone.flutter.transfer.FtpPlugin", e);
    }
  }

  /**
   * Five independent removals, each in its own try/catch, so one failure does not stop the rest.
   * The base and search plugins are referenced directly through imports, while the map, utils and
   * location plugins are resolved by name.
   */
  public static void removeBaiduMapPlugins(@NonNull FlutterEngine flutterEngine) {
    try {
      flutterEngine.getPlugins().remove(FlutterBmfbasePlugin.class);
    } catch (Throwable e) {
      Log.e(TAG, "Error remove plugin flutter_baidu_mapapi_base, com.baidu.mapapi.base.FlutterBmfbasePlugin", e);
    }
    try {
      Class<?> cls = Class.forName("com.baidu.bmfmap.FlutterBmfmapPlugin");
      flutterEngine.getPlugins().remove((Class) cls);
    } catch (Throwable e) {
      Log.e(TAG, "Error remove plugin flutter_baidu_mapapi_map, com.baidu.bmfmap.FlutterBmfmapPlugin", e);
    }
    try {
      flutterEngine.getPlugins().remove(FlutterBmfsearchPlugin.class);
    } catch (Throwable e) {
      Log.e(TAG, "Error remove plugin flutter_baidu_mapapi_search, com.baidu.mapapi.search.FlutterBmfsearchPlugin", e);
    }
    try {
      Class<?> cls = Class.forName("com.baidu.mapapi.utils.FlutterBmfUtilsPlugin");
      flutterEngine.getPlugins().remove((Class) cls);
    } catch (Throwable e) {
      Log.e(TAG, "Error remove plugin flutter_baidu_mapapi_utils, com.baidu.mapapi.utils.FlutterBmfUtilsPlugin", e);
    }
    try {
      Class<?> cls = Class.forName("com.baidu.flutter_bmflocation.FlutterBmflocationPlugin");
      flutterEngine.getPlugins().remove((Class) cls);
    } catch (Throwable e) {
      Log.e(TAG, "Error remove plugin flutter_bmflocation, com.baidu.flutter_bmflocation.FlutterBmflocationPlugin", e);
    }
  }
}
