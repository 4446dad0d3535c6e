// Stand-in for the navigation SDK's Bluetooth state receiver of indoor parking: tells its callback true once Bluetooth is turned on (ACTION_STATE_CHANGED to STATE_ON), false on other state changes.
package com.baidu.navisdk.ui.routeguide.control.indoorpark;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BluetoothListenerReceiver extends BroadcastReceiver {
    public interface Callback {
        void onBluetoothStateChanged(boolean on);
    }

    private final Callback callback;

    public BluetoothListenerReceiver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction()) || callback == null) {
            return;
        }
        callback.onBluetoothStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON);
    }
}
