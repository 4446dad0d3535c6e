/*
 * Drives Wi-Fi Direct through WifiP2pManager as one process-wide instance. init stores the context
 * and manager and registers a broadcast receiver. The start and create methods set a mode and
 * target, wait for WifiP2pHelper to report Wi-Fi enabled, then discover peers or create a group.
 * Broadcasts go through handleWifiP2pAction to one handler per action, which updates state and
 * forwards events to registered WifiP2pListener objects. In connect mode, a peer whose name or
 * address matches the target triggers connectToDevice. A formed group then starts a
 * HostDiscoverServer on the owner or a HostDiscoverClient on a member; release undoes init.
 */
package com.talteno.base.wifip2p;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

/**
 * WifiP2p辅助类，封装WiFi Direct的发现、连接和建组，并把相关广播分发给已注册的处理器。
 *
 * <p>release方法撤销init所做的初始化，并清空通过addWifiP2pActionHandler添加的处理器。
 */
public final class WifiDirectHelper {
    private static final String TAG = "WifiDirectHelper";
    /**
     * The mode decides two things: whether peer lists lead to a connection (only MODE_CONNECT),
     * and the group owner intent in connectToDevice and connectWithAutoPin (15 for MODE_LISTEN, 0
     * otherwise); resetState sets it back to MODE_IDLE.
     */
    public static final int MODE_IDLE = 0;
    public static final int MODE_LISTEN = 1;
    public static final int MODE_CONNECT = 2;
    /**
     * The callback given to the start methods is stored in listener and passed unchanged to the
     * HostDiscoverServer and HostDiscoverClient constructors; this class never calls onData
     * itself.
     */
    public interface DataCallback {
        void onData(byte[] data, byte[] dataAll);
    }
    /**
     * Receives the result of requestDeviceInfo: the device on success, or null on each early
     * failure path.
     */
    public interface DeviceInfoCallback {
        void onDeviceInfo(WifiP2pDevice device);
    }

    // 存放WifiP2p消息的事件处理器们
    private final List<WifiP2pListener> handlers = new ArrayList<>(8);

    /**
     * Read and written under the instance monitor by the synchronized start methods,
     * handleWifiP2pDeviceList and resetState.
     */
    private int mode = MODE_IDLE;
    /**
     * Each connect method sets only one of targetName and targetAddress, so both can be set at
     * once; a peer matches if either non-empty value equals its field, and resetState clears both.
     */
    private String targetName;
    private String targetAddress;
    private DataCallback listener;
    private boolean started = false;
    /**
     * Once non-null, later peer lists are only forwarded to listeners and no new connection is
     * started; resetState clears it.
     */
    private WifiP2pDevice remoteDevice;
    /**
     * At most one server and one client are kept; stopServerAndClient stops and clears both under
     * the instance monitor before a new one is stored.
     */
    private HostDiscoverServer server;
    private HostDiscoverClient client;
    /**
     * Set by init and cleared by release; getChannel and the permission checks depend on it, so
     * init must come first.
     */
    private Context context;
    // Wi-Fi P2P的各种操作都需要通过initialize()得到的Channel进行
    private WifiP2pManager wifiP2pManager;
    /**
     * Created lazily by getChannel and set to null in onChannelDisconnected, so the next
     * getChannel call initializes a new channel.
     */
    private WifiP2pManager.Channel channel;

    private WifiP2pReceiver receiver;
    /**
     * The context used at registration is kept so unregisterReceiver uses the same one even if
     * init was later called with a different context.
     */
    private Context receiverContext;

    // 单例持有者模式
    private static class InstanceHolder {
        // 静态内部类，首次访问时才加载并创建实例，由JVM保证线程安全
        static WifiDirectHelper INSTANCE = new WifiDirectHelper();
    }
    /**
     * 获得一个单例实例。线程安全。
     */
    public static WifiDirectHelper getInstance() {
        // InstanceHolder is loaded on the first call, and class initialization runs once, so every
        // caller gets the same object.
        return InstanceHolder.INSTANCE;
    }

    /**
     * ctor
     */
    private WifiDirectHelper() {
    }
    // 内部类——广播接收器，监听p2p连接等信息
    private class WifiP2pReceiver extends BroadcastReceiver {
        // 响应注册时加入的p2p相关广播
        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered without a handler runs on the main thread, so each handler
            // below runs there too.
            handleWifiP2pAction(context, intent);
        }
    }

    // 处理P2P连接变化的通知
    private void handleP2pConnectionChanged(Context context, @NonNull Intent intent) {
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
        WifiP2pInfo p2pInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
        WifiP2pGroup p2pGroup = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP);
        Log.i(TAG, "handleP2pConnectionChanged: network=" + networkInfo + ", p2pInfo=" + p2pInfo + ", p2pGroup=" + p2pGroup);
        // A connected NetworkInfo alone is not enough: the server or client starts only when the
        // group is formed and the group object is present; any other case still reaches the
        // notification at the end.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (p2pInfo == null || !p2pInfo.groupFormed || p2pGroup == null) {
                Log.w(TAG, "handleP2pConnectionChanged: p2pInfo is null or group not formed");
            } else {
                // 到这里为止，才是真正连接上了
                if (p2pInfo.isGroupOwner) {
                    // On the group owner, listeners get onGroupChanged before the
                    // onConnectionChanged call made at the end of this method.
                    notifyOnGroupCreated(p2pGroup);
                }

                // P2P已经连接：组主启动服务端，组员启动客户端去连接组主
                if (p2pInfo.isGroupOwner) {
                    // 该手机是WifiP2P的“服务端”
                    Log.i(TAG, "handleP2pConnectionChanged: group owner, start HostDiscoverServer");
                    // A separate thread keeps the stop, construct and start steps off the
                    // broadcast (main) thread.
                    new Thread("WiFiDirectGroupOwner") {
                        @Override
                        public void run() {
                            // Constructed outside the lock; only the swap below holds the monitor,
                            // so the constructor and start never run while other synchronized
                            // methods wait.
                            HostDiscoverServer s = new HostDiscoverServer(p2pInfo.groupOwnerAddress, 54321, listener);
                            // The same monitor as the synchronized methods, so the swap cannot
                            // interleave with resetState or another connection broadcast replacing
                            // the server.
                            synchronized (WifiDirectHelper.this) {
                                stopServerAndClient();
                                server = s;
                            }
                            // Started after the monitor is released; if another broadcast replaces
                            // the server first, this instance may already have been stopped.
                            s.start();
                        }
                    }.start();
                } else {
                    // 该手机是WifiP2P的“客户端”
                    final InetAddress remote = p2pInfo.groupOwnerAddress;
                    // A member needs the owner's address to reach it; without one, only the
                    // notification at the end happens.
                    if (remote == null) {
                        Log.w(TAG, "handleP2pConnectionChanged: null remote address");
                    } else {
                        Log.i(TAG, "handleP2pConnectionChanged: group participator, remote=" + remote + ", start Client");
                        new Thread("WiFiDirectGroupParticipator") {
                            @Override
                            public void run() {
                                // Built with the owner address, two fixed numeric arguments and
                                // the stored callback, then stored after any previous server or
                                // client is stopped.
                                HostDiscoverClient c = new HostDiscoverClient(remote, 54321, 12345, listener);
                                synchronized (WifiDirectHelper.this) {
                                    stopServerAndClient();
                                    client = c;
                                }
                                // discover runs on this worker thread with the monitor released.
                                c.discover();
                            }
                        }.start();
                    }
                }
            }
        } else {
            // Disconnection does not stop the server or client here; listeners still get the same
            // extras below.
            Log.i(TAG, "handleP2pConnectionChanged: disconnected");
        }

        // 通知P2P连接情况变更
        notifyWifiP2pConnectionChanged(networkInfo, p2pInfo, p2pGroup);
    }
    // 处理P2P发现活动状态变更的通知
    private void handleP2pDiscoveryChanged(Context context, @NonNull Intent intent) {
        // -1 when the extra is missing; the value is passed to listeners without any check.
        int state = intent.getIntExtra(WifiP2pManager.EXTRA_DISCOVERY_STATE, -1);
        Log.i(TAG, "handleP2pDiscoveryChanged: state=" + state);
        // 通知整体状态变更
        notifyWifiP2pDiscoveryChanged(state);
    }
    // 处理P2P设备列表变更的通知
    @SuppressLint("MissingPermission")
    private void handleP2pPeersChanged(Context context, @NonNull Intent intent) {
        // The typed getter exists only on API 33 and later; on older versions list stays null, so
        // the peers are always fetched with requestPeers below.
        WifiP2pDeviceList list = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                intent.getParcelableExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST, WifiP2pDeviceList.class) :
                null;
        Log.i(TAG, "handleP2pPeersChanged: list=" + list);
        if (list != null) {
            handleWifiP2pDeviceList(list);
        } else {
            // intent里没有列表时，主动去查询对方列表
            WifiP2pManager.Channel channel = WifiDirectHelper.getInstance().getChannel();
            // Without permission this returns without calling requestPeers, so listeners get no
            // peers event for this broadcast.
            if (!checkLocationAndWifiPermission(context)) {
                return;
            }
            // The answer arrives asynchronously on the channel's looper, which getChannel sets to
            // the main looper.
            wifiP2pManager.requestPeers(channel, new WifiP2pManager.PeerListListener() {
                @Override
                public void onPeersAvailable(WifiP2pDeviceList peers) {
                    Log.i(TAG, "handleP2pPeersChanged.onPeersAvailable: peers=" + peers);
                    handleWifiP2pDeviceList(peers);
                }
            });
        }
    }
    // 处理本机设备变更的通知
    private void handleP2pSelfChanged(Context context, @NonNull Intent intent) {
        WifiP2pDevice device = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
        // The device extra is dereferenced directly for the log before listeners are notified.
        Log.i(TAG, "handleP2pSelfChanged: device=" + device.deviceAddress + "/" + device);
        // 通知本机设备信息变更
        notifyWifiP2pSelfChanged(device);
    }
    // 处理P2P状态变化的通知
    private void handleP2pStateChanged(Context context, @NonNull Intent intent) {
        // -1 when the extra is missing; listeners get the raw state value.
        int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
        Log.i(TAG, "handleP2pStateChanged: state=" + state);
        // 通知变化
        notifyWifiP2pStateChanged(state);
    }
    // 处理相关广播
    private void handleWifiP2pAction(Context context, Intent intent) {
        // Null input is only logged and ignored.
        if (context == null || intent == null) {
            Log.i(TAG, "handleWifiP2pAction: null context(" + context + ") or null intent(" + intent + ")");
            return;
        }
        String action = intent.getAction();
        Log.i(TAG, "onReceive: action=" + action);
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
            handleP2pStateChanged(context, intent);
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
            handleP2pPeersChanged(context, intent);
        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            handleP2pConnectionChanged(context, intent);
        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
            handleP2pSelfChanged(context, intent);
        } else if (WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION.equalsIgnoreCase(action)) {
            handleP2pDiscoveryChanged(context, intent);
        } else {
            Log.w(TAG, "P2P unsupported action " + action);
        }
    }
    // 处理WifiP2p设备列表。只在相关通知或回调中调用
    private synchronized void handleWifiP2pDeviceList(@NonNull WifiP2pDeviceList list) {
        // Synchronized because it is called both from the broadcast path and from the requestPeers
        // callback, and it reads and writes mode and remoteDevice.
        Log.i(TAG, "handleWifiP2pDeviceList: mode=" + mode + "; remote=" + remoteDevice);
        // Example: mode MODE_CONNECT, targetName "A", peers [B, A]; B matches neither field, A
        // matches by name, remoteDevice becomes A, connectToDevice(A) runs and the loop stops.
        if (mode == MODE_CONNECT && remoteDevice == null) {
            // 在连接模式下，一旦发现目标设备，就尝试连接
            Collection<WifiP2pDevice> peers = list.getDeviceList();
            if (peers != null) {
                for (WifiP2pDevice dev : peers) {
                    if (dev == null) {
                        continue;
                    }

                    // Name and address are checked separately, and either match is enough.
                    boolean ok = false;
                    if (!TextUtils.isEmpty(targetName) && targetName.equals(dev.deviceName)) {
                        Log.i(TAG, "handleWifiP2pDeviceList: found by name " + targetName);
                        ok = true;
                    }
                    if (!TextUtils.isEmpty(targetAddress) && targetAddress.equals(dev.deviceAddress)) {
                        Log.i(TAG, "handleWifiP2pDeviceList: found by address " + targetAddress);
                        ok = true;
                    }
                    if (ok) {
                        // 记下目标设备并发起连接
                        remoteDevice = dev;
                        // Called while holding the monitor; connectToDevice returns right after
                        // handing the request to WifiP2pManager.
                        connectToDevice(dev);
                        break;
                    }
                }
            }
        }
        // 通知列表情况变更
        notifyWifiP2pPeersChanged(list);
    }
    // 设置名字后，多等一会儿，再去创建组
    private void createGroupAfterDelay(WifiP2pManager.Channel channel) {
        // Runs on the worker thread started in createGroupDirectly, so sleeping here does not
        // block the caller.
        try {
            // setDeviceName waited up to 3 seconds when called off the main thread. These extra 500 ms give the new name
            // time to take effect before the group is created.
            Thread.sleep(500); // 休眠500毫秒，等待名字设置生效
            createGroupAfterNameSet(channel);
        } catch (InterruptedException ignored) {
            // Restores the interrupt flag, then still creates the group.
            Thread.currentThread().interrupt();
            // 即使中断了，也尝试创建
            createGroupAfterNameSet(channel);
        }
    }
    // 在延时之后，再重试设置设备名字
    private void setDeviceNameAfterDelay(String deviceName) {
        try {
            // If setDeviceName fails through its exception path again, it starts another thread
            // that comes back here, so the rename is retried about once per second while the call
            // keeps throwing.
            Thread.sleep(1000); // 休眠1秒
            setDeviceName(deviceName);
        } catch (InterruptedException ignored) {
            // An interrupt ends the retry without calling setDeviceName.
            Thread.currentThread().interrupt();
        }
    }
    // 通知Wifi P2P分组被创建。只在相关通知中调用
    private void notifyOnGroupCreated(WifiP2pGroup group) {
        // Iterates over a snapshot so handlers may add or remove themselves during the callback;
        // each handler's exception is caught so the rest are still called.
        for (WifiP2pListener handler : copyHandlers()) {
            try {
                handler.onGroupChanged(group);
            } catch (Throwable error) {
                Log.w(TAG, "notifyOnGroupCreated: " + error.getMessage(), error);
            }
        }
    }
    // 通知P2P连接情况变更。只在相关通知中调用
    private void notifyWifiP2pConnectionChanged(NetworkInfo networkInfo, WifiP2pInfo p2pInfo, WifiP2pGroup p2pInfoEx) {
        // Same snapshot and per-handler catch as the other notify methods; p2pInfoEx is the group
        // from the intent.
        final List<WifiP2pListener> list = copyHandlers();
        final int handlersCount = list.size();
        Log.i(TAG, "notifyWifiP2pConnectionChanged: handlers=" + handlersCount + "; networkInfo=" + networkInfo + "; p2pInfo=" + p2pInfo + "; p2pGroup=" + p2pInfoEx);
        for (int i = 0; i < handlersCount; i++) {
            WifiP2pListener handler = list.get(i);
            try {
                handler.onConnectionChanged(networkInfo, p2pInfo, p2pInfoEx);
            } catch (Throwable error) {
                Log.w(TAG, "notifyWifiP2pConnectionChanged: " + error.getMessage(), error);
            }
        }
    }
    // 通知P2P发现活动状态变更。只在相关通知或回调中调用
    private void notifyWifiP2pDiscoveryChanged(int state) {
        // Snapshot taken under the handlers lock and then iterated without holding it.
        final List<WifiP2pListener> list = copyHandlers();
        final int handlersCount = list.size();
        Log.i(TAG, "notifyWifiP2pDiscoveryChanged: handlers=" + handlersCount + "; state=" + state);
        for (int i = 0; i < handlersCount; i++) {
            WifiP2pListener handler = list.get(i);
            try {
                handler.onDiscoveryStateChanged(state);
            } catch (Throwable error) {
                Log.w(TAG, "notifyWifiP2pDiscoveryChanged: " + error.getMessage(), error);
            }
        }
    }
    // 通知P2P设备列表变更。只在相关通知中调用
    private void notifyWifiP2pPeersChanged(WifiP2pDeviceList peers) {
        // peers is the list from the intent or from requestPeers, passed on unchanged.
        final List<WifiP2pListener> list = copyHandlers();
        final int handlersCount = list.size();
        Log.i(TAG, "notifyWifiP2pPeersChanged: handlers=" + handlersCount);
        for (int i = 0; i < handlersCount; i++) {
            WifiP2pListener handler = list.get(i);
            try {
                handler.onPeersChanged(peers);
            } catch (Throwable error) {
                Log.w(TAG, "notifyWifiP2pPeersChanged: " + error.getMessage(), error);
            }
        }
    }
    // 通知本机设备信息变更。只在相关通知中调用
    private void notifyWifiP2pSelfChanged(WifiP2pDevice self) {
        // self may be whatever the intent carried.
        final List<WifiP2pListener> list = copyHandlers();
        final int handlersCount = list.size();
        Log.i(TAG, "notifyWifiP2pSelfChanged: handlers=" + handlersCount + "; device=" + self);
        for (int i = 0; i < handlersCount; i++) {
            WifiP2pListener handler = list.get(i);
            try {
                handler.onThisDeviceChanged(self);
            } catch (Throwable error) {
                Log.w(TAG, "notifyWifiP2pSelfChanged: " + error.getMessage(), error);
            }
        }
    }
    // 通知P2P状态变更。只在相关通知或回调中调用
    private void notifyWifiP2pStateChanged(int state) {
        // Forwards the raw EXTRA_WIFI_STATE value, or -1 if it was missing.
        final List<WifiP2pListener> list = copyHandlers();
        final int handlersCount = list.size();
        Log.i(TAG, "notifyWifiP2pStateChanged: handlers=" + handlersCount + "; state=" + state);
        for (int i = 0; i < handlersCount; i++) {
            WifiP2pListener handler = list.get(i);
            try {
                handler.onWifiP2pStateChanged(state);
            } catch (Throwable error) {
                Log.w(TAG, "notifyWifiP2pStateChanged: " + error.getMessage(), error);
            }
        }
    }
    // 注册内部广播接收器。仅在init方法中调用
    private synchronized boolean registerReceiver() {
        // A second call returns false, so init can be repeated without registering twice.
        if (receiver != null) {
            Log.w(TAG, "registerReceiver: already registered");
            return false;
        }
        if (context == null) {
            Log.w(TAG, "registerReceiver: null context");
            return false;
        }
        // The five actions below are exactly the ones handleWifiP2pAction dispatches.
        receiver = new WifiP2pReceiver();
        IntentFilter filter = new IntentFilter();
        // Indicates a change in the Wi-Fi P2P status.
        filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        // Indicates a change in the list of available peers.
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        // Indicates the state of Wi-Fi P2P connectivity has changed.
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        // Indicates this device's details have changed.
        filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        // Indicates peer discovery has started or stopped.
        filter.addAction(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION);
        try {
            context.registerReceiver(receiver, filter);
            // Stored only after registration succeeds.
            receiverContext = context;
            return true;
        } catch (Exception error) {
            Log.w(TAG, "registerReceiver: " + error.getMessage(), error);
            return false;
        }
    }
    // 设置设备名（即WiFi名），最多等待3秒结果
    private synchronized boolean setDeviceName(@NonNull String name) {
        // The method is synchronized, so a worker-thread caller holds the instance monitor for up
        // to the 3 second wait below.
        Log.i(TAG, "setDeviceName: " + name);
        final WifiP2pManager.Channel channel = getChannel();
        if (channel == null) {
            Log.w(TAG, "setDeviceName: null channel");
            return false;
        }
        try {
            // 尝试使用反射调用setDeviceName方法
            Method method;
            try {
                // 首先尝试获取公共方法
                method = WifiP2pManager.class.getMethod("setDeviceName", WifiP2pManager.Channel.class, String.class, WifiP2pManager.ActionListener.class);
            } catch (NoSuchMethodException error) {
                // 如果公共方法不存在，尝试获取私有方法
                try {
                    method = WifiP2pManager.class.getDeclaredMethod("setDeviceName", WifiP2pManager.Channel.class, String.class, WifiP2pManager.ActionListener.class);
                    method.setAccessible(true);
                } catch (NoSuchMethodException innerError) {
                    // 所有尝试都失败
                    Log.w(TAG, "setDeviceName: method not found");
                    return false;
                }
            }
            // The one-element array lets the anonymous listener write the outcome, and lock pairs
            // its notify with the wait below.
            final boolean[] result = {false};
            final Object lock = new Object();
            // 使用反射调用setDeviceName方法
            method.invoke(wifiP2pManager, channel, name, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "setDeviceName.onSuccess:");
                    synchronized (lock) {
                        result[0] = true;
                        lock.notify();
                    }
                }
                @Override
                public void onFailure(int code) {
                    Log.w(TAG, "setDeviceName.onFailure: reason=" + code);
                    synchronized (lock) {
                        lock.notify();
                    }
                }
            });
            // 在主线程上回调要等本方法返回后才能送达，所以不等待，只表示请求已发出
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Main-thread callers get true even if the rename later fails.
                return true;
            }
            // 等待结果，设置超时时间
            synchronized (lock) {
                try {
                    lock.wait(3000); // 3秒超时
                } catch (InterruptedException error) {
                    Log.w(TAG, "setDeviceName: interrupted");
                }
            }
            // False on onFailure, or on a timeout or interrupt before onSuccess.
            return result[0];
        } catch (Throwable error) {
            // Any failure from reflection or invoke returns false now and schedules one delayed
            // retry on a new thread.
            Log.w(TAG, "setDeviceName: " + error.getMessage(), error);

            // 尝试延迟设置设备名
            new Thread(() -> setDeviceNameAfterDelay(name)).start();
            return false;
        }
    }
    // 启动热点直连操作：开WiFi -> 重命名WiFi -> 开始寻找同伴
    private boolean startWifiDirect(String listenName) {
        // Re-enters startWifiDirect once Wi-Fi reports enabled, removing itself first so it fires
        // only once; the value that call returns is discarded.
        WifiStateListener listener = new WifiStateListener() {
            @Override
            public void onWifiStateChanged(int stage) {
                if (WifiManager.WIFI_STATE_ENABLED == stage) {
                    WifiP2pHelper.getInstance().removeWifiEventHandler(this);
                    startWifiDirect(listenName);
                }
            }
        };
        // 先监听WiFi状态，WiFi开启后再次进入本方法
        WifiP2pHelper.getInstance().addWifiEventHandler(listener);
        boolean on = WifiP2pHelper.getInstance().isWifiEnabled();
        Log.i(TAG, "startWifiDirect: wifiEnabled=" + on);
        if (on) {
            // Wi-Fi is already on, so the listener is not needed and discovery starts directly.
            WifiP2pHelper.getInstance().removeWifiEventHandler(listener);
            // 重命名wifi
            return discoverPeersAfterStart(listenName);
        } else{
            // True here means enabling was requested; renaming and discovery happen later in the
            // listener. On false the listener is removed so nothing re-enters.
            on = WifiP2pHelper.getInstance().enableWifi();
            Log.i(TAG, "startWifiDirect: enableResult=" + on);
            if (!on) {
                WifiP2pHelper.getInstance().removeWifiEventHandler(listener);
            }
            return on;
        }
    }
    // 启动直连操作的最后阶段：在WiFi启用之后，重命名WiFi（或者不重命名），开始寻找对方
    @SuppressLint("MissingPermission")
    private boolean discoverPeersAfterStart(String listenName) {
        // 重命名WiFi
        if (!TextUtils.isEmpty(listenName)) {
            // A failed rename is only logged, and discovery still starts.
            if (!setDeviceName(listenName)) {
                Log.w(TAG, "startWifiDirect: cannot set wifi name");
            }
        }
        // 开始寻找可用的同伴P2P设备
        final WifiP2pManager.Channel channel = getChannel();
        if (channel == null) {
            Log.w(TAG, "startWifiDirect: null channel");
            return false;
        }
        // Missing permission returns false before discoverPeers is called.
        if (!checkLocationAndWifiPermission(context)) {
            return false;
        }
        // No ActionListener is given, so the outcome shows only through the peers and discovery
        // broadcasts; true means only that the request was made.
        wifiP2pManager.discoverPeers(channel, null);
        return true;
    }
    // 取消注册内部广播接收器。仅在release方法中调用
    private synchronized boolean unregisterReceiver() {
        // The fields are cleared only after unregistering succeeds, so a failed attempt can be
        // retried.
        WifiP2pReceiver currentReceiver = receiver;
        if (currentReceiver == null) {
            Log.w(TAG, "unregisterReceiver: not registered");
            return false;
        }
        Context ctx = this.receiverContext;
        if (ctx == null) {
            Log.w(TAG, "unregisterReceiver: null context");
            return false;
        }
        try {
            ctx.unregisterReceiver(currentReceiver);
            this.receiver = null;
            this.receiverContext = null;
            return true;
        } catch (Exception error) {
            Log.w(TAG, "unregisterReceiver: " + error.getMessage(), error);
            return false;
        }
    }
    /**
     * 检查定位权限和附近WiFi设备权限
     */
    private boolean checkLocationAndWifiPermission(@NonNull Context context) {
        // 检查定位权限
        int fineLoc = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // 检查附近WiFi设备权限，低于API 33时视为已授予
        int nearbyWifiDeviceAccess = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ?
                PackageManager.PERMISSION_GRANTED :
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.NEARBY_WIFI_DEVICES);
        // Both must be granted; below API 33 only fine location can fail this check.
        if (fineLoc != PackageManager.PERMISSION_GRANTED
                || nearbyWifiDeviceAccess != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "checkFineLocAndNearbyWifiDevPerm: no perm, fineLoc=" + fineLoc + "; nearbyWifi=" + nearbyWifiDeviceAccess);
            return false;
        }
        return true;
    }
    private void clearHandlers() {
        // Locks the list itself, the same lock used by add, remove and copyHandlers.
        synchronized (handlers) { handlers.clear(); }
    }
    // 停止并清空当前的服务端和客户端
    private synchronized void stopServerAndClient() {
        // Synchronized, so it is safe to call from the worker threads inside their synchronized
        // blocks and from resetState.
        if (server != null) {
            server.stop();
            server = null;
        }
        if (client != null) {
            client.stop();
            client = null;
        }
    }
    // 用固定PIN码（键盘输入方式）连接到指定设备，在普通连接失败时使用
    @SuppressLint("MissingPermission")
    private void connectWithAutoPin(WifiP2pDevice dev) {
        Log.i(TAG, "connectWithAutoPin: device=" + dev);
        // Fallback config: keypad WPS with a fixed eight-digit PIN instead of push button.
        final WifiP2pConfig config = new WifiP2pConfig();
        config.deviceAddress = dev.deviceAddress;
        WpsInfo wps = config.wps;
        wps.setup = WpsInfo.KEYPAD;
        wps.pin = "12345670";
        // Same owner intent rule as connectToDevice: 15 in listen mode, 0 otherwise.
        config.groupOwnerIntent = mode == MODE_LISTEN ? 15 : 0;
        // A failure here is only logged, so each failed connectToDevice leads to at most one PIN
        // attempt.
        wifiP2pManager.connect(channel, config, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "connectWithAutoPin.onSuccess:");
            }
            @Override
            public void onFailure(int code) {
                Log.w(TAG, "connectWithAutoPin.onFailure: reason=" + code);
            }
        });
    }
    // 先removeGroup，然后再createGroup
    @SuppressLint("MissingPermission")
    private void createGroupAfterNameSet(WifiP2pManager.Channel channel) {
        Log.i(TAG, "createGroupAfterNameSet: cleaning up existing state");
        // Any existing group is removed first, and createGroup runs in both callbacks, so a failed
        // removal does not stop creation.
        wifiP2pManager.removeGroup(channel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "createGroupAfterNameSet: cleanup success, now creating group");
                createGroup(channel);
            }
            @Override
            public void onFailure(int reason) {
                // 即使移除组失败（可能本来就没有组），也继续创建
                Log.i(TAG, "createGroupAfterNameSet: cleanup failed (no existing group), creating group anyway");
                createGroup(channel);
            }
        });
    }
    // 内部创建组方法
    private boolean createGroupDirectly(String networkName) {
        // Returns true once the work is dispatched; the group itself appears later through the
        // connection broadcast.
        WifiP2pManager.Channel channel = getChannel();
        if (channel == null) {
            Log.w(TAG, "createGroupDirectly: null channel");
            return false;
        }
        // Checked before any rename, so missing permission leaves the name unchanged.
        if (!checkLocationAndWifiPermission(context)) {
            return false;
        }
        // 如果有指定的名字，先设置设备名
        if (!TextUtils.isEmpty(networkName)) {
            Log.i(TAG, "createGroupDirectly: setting device name first");
            // The result is ignored; on the main thread setDeviceName returns at once, and the
            // group is created after the 500 ms delay either way.
            setDeviceName(networkName);

            // 等待一段时间确保设备名生效
            new Thread(() -> createGroupAfterDelay(channel)).start();
        } else {
            createGroupAfterNameSet(channel);
        }
        return true;
    }
    @SuppressLint("MissingPermission")
    private void createGroup(WifiP2pManager.Channel channel) {
        // onSuccess only means the request was accepted; the formed group is reported through
        // WIFI_P2P_CONNECTION_CHANGED_ACTION to handleP2pConnectionChanged.
        wifiP2pManager.createGroup(channel, new WifiP2pManager.ActionListener() {
            // 命令发送成功，组是否创建成功由广播通知
            @Override
            public void onSuccess() {
                Log.i(TAG, "createGroup command has been sent successfully.");
            }
            // 命令发送失败
            @Override
            public void onFailure(int reason) {
                Log.e(TAG, "Failed to send createGroup command, reason: " + reason);
            }
        });
    }
    // 复制一份handlers，让循环调用它们而不受并发修改干扰
    private List<WifiP2pListener> copyHandlers() {
        // Copying under the lock lets the notify loops run without holding it.
        synchronized (handlers) { return new ArrayList<>(handlers); }
    }
    /**
     * Returns the first non-loopback IPv4 address on any interface whose name contains "p2p", or
     * null if none is found or enumeration throws.
     */
    public static String getWifiP2pLocalIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface intf = interfaces.nextElement();
                // A substring match, so any interface name containing "p2p" is scanned.
                if (intf.getName().contains("p2p")) {
                    Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            String hostAddress = inetAddress.getHostAddress();
                            Log.i(TAG, "getWifiP2pLocalIP: found P2P IP " + hostAddress);
                            return hostAddress;
                        }
                    }
                }
            }
        } catch (Exception error) {
            Log.w(TAG, "getWifiP2pLocalIP: " + error.getMessage(), error);
        }
        return null;
    }

    /**
     * 用于App内的初始化，在使用本类其它方法之前必须调用本方法。
     */
    public void init(@NonNull Context context) {
        // getSystemService may return null when the service is absent, in which case getChannel
        // and the start methods fail.
        this.context = context;
        this.wifiP2pManager = context.getSystemService(WifiP2pManager.class);
        Log.i(TAG, "init: context=" + context + "; wpm=" + wifiP2pManager);
        // The result is ignored; a repeated init updates context and manager but keeps the first
        // receiver and its context.
        registerReceiver();
    }
    /**
     * 用于App内的收尾工作。
     */
    public void release() {
        Log.i(TAG, "release:");
        // Handlers are cleared and the receiver unregistered before resetState, so broadcasts
        // caused by its teardown requests reach no listener.
        clearHandlers();
        unregisterReceiver();
        resetState();
        // Cleared after resetState, which still needs the manager to send its teardown requests.
        this.wifiP2pManager = null;
        this.context = null;
    }

    /**
     * 将一个处理器从队列中删除。
     *
     * @param handler 此handler不能为null。
     * @return 成功删除返回true，否则返回false。
     */
    public boolean removeWifiP2pActionHandler(@NonNull WifiP2pListener handler) {
        Log.i(TAG, "removeWifiP2pActionHandler: handler=" + handler);
        // Uses the same lock as addWifiP2pActionHandler, and List.remove matches with equals.
        synchronized (handlers) {
            return handlers.remove(handler);
        }
    }

    /**
     * 请求本机的WifiP2p设备信息，失败时回调null
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @SuppressLint("MissingPermission")
    public void requestDeviceInfo(DeviceInfoCallback callback) {
        // Every failure path gives the callback null synchronously; success is delivered later
        // through DeviceInfoListener.
        if (wifiP2pManager == null || context == null) {
            Log.w(TAG, "requestDeviceInfo: WifiP2pManager or Context is null");
            if (callback != null) { callback.onDeviceInfo(null); }
            return;
        }
        WifiP2pManager.Channel channel = getChannel();
        if (channel == null) {
            Log.w(TAG, "requestDeviceInfo: null channel");
            if (callback != null) { callback.onDeviceInfo(null); }
            return;
        }
        try {
            // requestDeviceInfo exists from API Q, matching the RequiresApi annotation.
            wifiP2pManager.requestDeviceInfo(channel, new WifiP2pManager.DeviceInfoListener() {
                @Override
                public void onDeviceInfoAvailable(WifiP2pDevice info) {
                    Log.i(TAG, "requestDeviceInfo.onDeviceInfoAvailable: " + info);
                    if (callback != null) {
                        callback.onDeviceInfo(info);
                    }
                }
            });
        } catch (SecurityException error) {
            Log.w(TAG, "requestDeviceInfo: SecurityException " + error.getMessage());
            if (callback != null) { callback.onDeviceInfo(null); }
        } catch (Exception e) {
            Log.w(TAG, "requestDeviceInfo: Exception " + e.getMessage());
            if (callback != null) { callback.onDeviceInfo(null); }
        }
    }

    /**
     * 打开WiFi Direct，寻找指定名字的同伴，然后自动连上。
     * @param name 必填
     *
     * @return 方法调用失败返回false，否则返回true。
     */
    public synchronized boolean startWifiDirectAndConnect(@NonNull String name, DataCallback callback) {
        Log.i(TAG, "startWifiDirectAndConnect: " + name);
        // Mode and target are set before Wi-Fi starts, so peer lists arriving later are matched
        // against them.
        mode = MODE_CONNECT;
        this.targetName = name;
        this.listener = callback;
        // 开启wifi后开始寻找同伴（不重命名）
        return startWifiDirect(null);
    }
    /**
     * 打开WiFi Direct，寻找指定（MAC）地址的同伴，然后自动连上。
     *
     * @param targetAddress 必填
     */
    public synchronized boolean startWifiDirectAndConnectByAddress(@NonNull String targetAddress, DataCallback callback) {
        Log.i(TAG, "startWifiDirectAndConnectByAddress: " + targetAddress);
        mode = MODE_CONNECT;
        // targetName is not cleared here, so a name left from an earlier connect call still
        // matches until resetState.
        this.targetAddress = targetAddress;
        this.listener = callback;
        // 开启wifi后开始寻找同伴（不重命名）
        return startWifiDirect(null);
    }
    /**
     * 打开WiFi Direct和监听，并设定回调函数。
     *
     * @param deviceName 要设置的设备名，可为空
     */
    public synchronized boolean startWifiDirectAndListen(String deviceName, DataCallback callback) {
        Log.i(TAG, "startWifiDirectAndListen: " + deviceName);
        // Listen mode makes connectToDevice ask to be group owner (intent 15), and peer lists do
        // not trigger connections.
        mode = MODE_LISTEN;
        this.listener = callback;
        // 开启wifi=>然后重命名=>然后开始寻找同伴
        return startWifiDirect(deviceName);
    }
    /**
     * Stops server and client, sends four teardown requests without listeners, and returns mode
     * and targets to idle; handlers, receiver and channel are kept.
     */
    public synchronized void resetState() {
        stopServerAndClient();
        if (channel != null && wifiP2pManager != null) {
            // Only sent when a channel exists; their results are not observed.
            wifiP2pManager.removeGroup(channel, null);
            wifiP2pManager.cancelConnect(channel, null);
            wifiP2pManager.stopPeerDiscovery(channel, null);
            wifiP2pManager.clearLocalServices(channel, null);
        }
        remoteDevice = null;
        targetAddress = null;
        targetName = null;
        listener = null;
        mode = MODE_IDLE;
    }

    /**
     * 添加一个处理器作为事件通知的接收者。
     *
     * @param handler 此handler不能为null。
     * @return 如果已在队列中则返回false，添加到队列中成功返回true。
     */
    public boolean addWifiP2pActionHandler(@NonNull WifiP2pListener handler) {
        Log.i(TAG, "addWifiP2pActionHandler: handler=" + handler);
        synchronized (handlers) {
            // The duplicate check uses equals, so adding an equal handler again returns false and
            // leaves the list unchanged.
            if (!handlers.contains(handler)) {
                return handlers.add(handler);
            } else {
                return false;
            }
        }
    }

    /**
     * 主动发起连接P2P设备。失败原因为BUSY或P2P_UNSUPPORTED时改用固定PIN码重试。
     * @param device 为null时返回false
     */
    @SuppressLint("MissingPermission")
    public boolean connectToDevice(WifiP2pDevice device) {
        Log.i(TAG, "connectToDevice: device=" + device);
        if (device == null) {
            Log.w(TAG, "connectToDevice: null device");
            return false;
        }
        // Unlike the other methods this uses the channel field directly and does not create a
        // channel.
        if (wifiP2pManager == null || channel == null) {
            Log.w(TAG, "connectToDevice: null WifiP2pManager(" + wifiP2pManager + ") or null channel(" + channel + ")");
            return false;
        }
        WifiP2pConfig config = new WifiP2pConfig();
        config.deviceAddress = device.deviceAddress;
        // Connect with WPS_PBC mode.
        config.wps.setup = WpsInfo.PBC;
        // groupOwnerIntent ranges from 0 to 15 in WifiP2pConfig; 15 is the strongest wish to be
        // owner and 0 the weakest.
        if (mode == MODE_LISTEN) {
            config.groupOwnerIntent = 15; // 优先希望自己为组主
        } else {
            config.groupOwnerIntent = 0; // 不希望自己为组主，希望连到对方的组上
        }
        // The permission check comes after the config is built; without permission this returns
        // false and no connection is attempted.
        if (!checkLocationAndWifiPermission(context)) {
            return false;
        }
        wifiP2pManager.connect(channel, config, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "connectToDevice.onSuccess:");
            }
            @Override
            public void onFailure(int reason) {
                Log.w(TAG, "connectToDevice.onFailure: reason=" + reason);
                // Only BUSY and P2P_UNSUPPORTED lead to the PIN attempt; for example ERROR is only
                // logged.
                if (reason == WifiP2pManager.BUSY || reason == WifiP2pManager.P2P_UNSUPPORTED) {
                    connectWithAutoPin(device);
                }
            }
        });
        // True means the connect request was made, not that a connection exists.
        return true;
    }
    /**
     * 打开WiFi，创建组并监听，并设定回调函数。
     *
     * @param networkName 要设置的设备名，可为空
     * @param callback 可为null
     */
    @SuppressLint("MissingPermission")
    public synchronized boolean createGroupAndListen(String networkName, DataCallback callback) {
        Log.i(TAG, "createGroupAndListen: " + networkName);
        mode = MODE_LISTEN;
        this.listener = callback;
        // 监听WiFi开启，开启后再创建组
        WifiStateListener listener = new WifiStateListener() {
            @Override
            public void onWifiStateChanged(int stage) {
                if (WifiManager.WIFI_STATE_ENABLED == stage) {
                    WifiP2pHelper.getInstance().removeWifiEventHandler(this);
                    createGroupDirectly(networkName);
                }
            }
        };
        WifiP2pHelper.getInstance().addWifiEventHandler(listener);
        if (WifiP2pHelper.getInstance().isWifiEnabled()) {
            WifiP2pHelper.getInstance().removeWifiEventHandler(listener);
            return createGroupDirectly(networkName);
        } else{
            // True means only that enabling was requested; the group is created later by the
            // listener.
            boolean enableResult = WifiP2pHelper.getInstance().enableWifi();
            if (!enableResult) {
                WifiP2pHelper.getInstance().removeWifiEventHandler(listener);
            }
            return enableResult;
        }
    }

    /**
     * Gets Channel this helper is using. The channel will be initialized if necessary.
     *
     * @return null if the WifiP2pManager is not available
     */
    synchronized WifiP2pManager.Channel getChannel() {
        // Needs init first: creating the channel uses both wifiP2pManager and context.
        if (channel != null) {
            Log.i(TAG, "getChannel: channel=" + channel);
            return channel;
        } else {
            if (wifiP2pManager == null) {
                Log.i(TAG, "getChannel: null WifiP2pManager");
                return null;
            } else {
                // Bound to the main looper, so all WifiP2pManager callbacks on this channel arrive
                // on the main thread.
                this.channel = wifiP2pManager.initialize(context, context.getMainLooper(), new WifiP2pManager.ChannelListener() {
                    @Override
                    public void onChannelDisconnected() {
                        // resetState runs while channel is still set; the field is cleared
                        // afterwards so the next getChannel call initializes a new channel.
                        WifiDirectHelper.this.resetState();
                        synchronized (WifiDirectHelper.this) {
                            channel = null;
                        }
                    }
                });
                Log.i(TAG, "getChannel: " + channel);
                return channel;
            }
        }
    }
}
