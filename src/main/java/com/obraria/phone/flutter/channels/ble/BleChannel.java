/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.obraria.phone.flutter.channels.ble;

public final class BleChannel {
}
