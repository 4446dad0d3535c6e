// Stand-in for BluetoothKit (com.inuker.bluetooth.library.receiver.listener): told of every bond state change (BluetoothDevice.BOND_*), for any device.
package com.inuker.bluetooth.library.receiver.listener;

public abstract class BluetoothBondListener {
    public abstract void onBondStateChanged(String mac, int bondState);
}
