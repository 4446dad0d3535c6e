/*
 * Keeps a single process-wide instance that watches the Wi-Fi enabled state and forwards changes
 * to registered WifiStateListener objects. init stores the context, looks up WifiManager and
 * registers a receiver for WIFI_STATE_CHANGED_ACTION. Each broadcast then goes through
 * handleBroadcast to notifyWifiStateEvent, which calls the listeners. release unregisters the
 * receiver and clears the listeners before dropping WifiManager and the context. The listener list
 * uses its own lock, while receiver and WifiManager calls synchronize on the instance.
 */
package com.talteno.base.wifip2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * WiFi helper for enable/disable status, notification of WiFi enabled state.
 */
public final class WifiP2pHelper {
	private static final String TAG = "WifiHelper";

	private Context context;
	private WifiManager wifiManager;
	private WifiStateReceiver receiver;
	/**
	 * The context the receiver was registered with, kept so unregistering uses it even if a later
	 * init replaced context.
	 */
	private Context receiverContext;

	/**
	 * Guarded by its own monitor rather than the instance lock, so listener changes do not wait on
	 * WifiManager calls.
	 */
	private final List<WifiStateListener> handlers = new ArrayList<>(8);

	private WifiP2pHelper() {
		// Singleton.
	}


	/**
	 * The instance is created when getInstance first touches this holder, and JVM class
	 * initialization runs that once.
	 */
	static private class SingletonHolder {
		static WifiP2pHelper INSTANCE = new WifiP2pHelper();
	}

	public static WifiP2pHelper getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private void clearHandlers() {
		synchronized (handlers) {
			handlers.clear();
		}
	}

	private class WifiStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			handleBroadcast(context, intent);
		}
	}

	/**
	 * WiFi channel state changed.
	 *
	 * @param context the context
	 * @param intent  the intent.
	 */
	private void handleBroadcast(Context context, Intent intent) {
		if (context != null && intent != null) {
			String action = intent.getAction();
			Log.i(TAG, "handleBroadcast: action=" + action);
			if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
				// Extras default to -1 when missing; the previous state is only logged and
				// listeners receive just the new one.
				int old = intent.getIntExtra(WifiManager.EXTRA_PREVIOUS_WIFI_STATE, -1);
				int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
				Log.i(TAG, "handleBroadcast: old=" + old + "; new=" + state);
				notifyWifiStateEvent(state);
			}
		} else {
			Log.w(TAG, "handleBroadcast: null context(" + context + ") or null intent(" + intent + ")");
			return;
		}
	}

	/**
	 * Copies the list under the lock and calls listeners outside it, so a listener may add or
	 * remove handlers during the callback; a throwing listener is logged and the others still run.
	 */
	private void notifyWifiStateEvent(int state) {
		List<WifiStateListener> handlers;
		synchronized (this.handlers) {
			handlers = new ArrayList<>(this.handlers);
		}
		int size = handlers.size();
		Log.i(TAG, "notifyWifiStateEvent: state=" + state + "; handlers=" + size);
		for (int i = 0; i < size; i++) {
			WifiStateListener handler = handlers.get(i);
			try {
				handler.onWifiStateChanged(state);
			} catch (Throwable e) {
				// ignore
				Log.w(TAG, "notifyWifiStateEvent: " + e.getMessage(), e);
			}
		}
	}


	/**
	 * Returns true without registering again when a receiver exists; needs init to have set
	 * wifiManager, which also means context is set.
	 */
	private synchronized boolean registerReceiver() {
		if (receiver != null) {
			Log.w(TAG, "registerReceiver: already registered");
			return true;
		}
		if (wifiManager == null) {
			Log.w(TAG, "registerReceiver: null WifiManager");
			return false;
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		receiver = new WifiStateReceiver();
		context.registerReceiver(receiver, intentFilter);
		receiverContext = context;
		return true;
	}

	/**
	 * Fields are cleared only after a successful unregister, so a failed attempt can be retried;
	 * it also returns false once wifiManager is null.
	 */
	private synchronized boolean unregisterReceiver() {
		WifiStateReceiver receiver = this.receiver;
		if (receiver == null) {
			Log.w(TAG, "unregisterReceiver: not registered yet");
			return true;
		}
		if (wifiManager == null) {
			Log.w(TAG, "unregisterReceiver: null WifiManager");
			return false;
		}
		try {
			receiverContext.unregisterReceiver(receiver);
			receiverContext = null;
			this.receiver = null;
			return true;
		} catch (Exception e) {
			// ignore
			Log.w(TAG, "unregisterReceiver: " + e.getMessage(), e);
			return false;
		}
	}

	/**
	 * A handler already present by equals is refused and false is returned.
	 */
	public boolean addWifiEventHandler(@NonNull WifiStateListener handler) {
		Log.i(TAG, "addWifiEventHandler: handler=" + handler);
		synchronized (this.handlers) {
			if (!this.handlers.contains(handler)) {
				return this.handlers.add(handler);
			}
			Log.w(TAG, "addWifiEventHandler: existing handler " + handler);
			return false;
		}
	}

	/**
	 * Returns the WifiManager result, or false before init, after release, or when the call
	 * throws.
	 */
	public synchronized boolean disableWifi() {
		if (wifiManager == null) {
			Log.w(TAG, "disableWifi: null WifiManager");
			return false;
		}
		try {
			boolean result = wifiManager.setWifiEnabled(false);
			Log.i(TAG, "disableWifi: result=" + result + "; enabled=" + wifiManager.isWifiEnabled());
			return result;
		} catch (Exception e) {
			// ignore
			Log.w(TAG, "disableWifi: " + e.getMessage(), e);
			return false;
		}
	}

	public synchronized boolean enableWifi() {
		if (wifiManager == null) {
			Log.w(TAG, "enableWifi: null WifiManager");
			return false;
		}
		try {
			boolean result = wifiManager.setWifiEnabled(true);
			Log.i(TAG, "enableWifi: result=" + result + "; enabled=" + wifiManager.isWifiEnabled());
			return result;
		} catch (Exception e) {
			// ignore
			Log.w(TAG, "enableWifi: " + e.getMessage(), e);
			return false;
		}
	}

	/**
	 * Calling init again replaces context and WifiManager but keeps an existing receiver
	 * registered on the earlier context.
	 */
	public void init(@NonNull Context context) {
		this.context = context;
		wifiManager = context.getSystemService(WifiManager.class);
		Log.i(TAG, "init: context=" + context + "; wm=" + wifiManager);
		registerReceiver();
	}

	public synchronized boolean isWifiEnabled() {
		if (wifiManager == null) {
			Log.w(TAG, "isWifiEnabled: null WifiManager");
			return false;
		}
		try {
			boolean enabled = wifiManager.isWifiEnabled();
			Log.i(TAG, "isWifiEnabled: " + enabled);
			return enabled;
		} catch (Exception e) {
			// ignore
			Log.w(TAG, "isWifiEnabled: " + e.getMessage(), e);
			return false;
		}
	}

	public void release() {
		Log.i(TAG, "release:");
		// Must run before wifiManager is cleared, since unregisterReceiver returns false without
		// acting once it is null.
		unregisterReceiver();
		clearHandlers();
		wifiManager = null;
		context = null;
	}

	public boolean removeWifiEventHandler(@NonNull WifiStateListener handler) {
		Log.i(TAG, "removeWifiEventHandler: handler=" + handler);
		synchronized (this.handlers) {
			return this.handlers.remove(handler);
		}
	}

}
