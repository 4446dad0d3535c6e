// Stand-in for the BES OTA SDK (model): the link kinds a device can be reached over.
package model;

public enum Protocol {
    PROTOCOL_BLE,
    PROTOCOL_SPP,
    PROTOCOL_GATT_BR_EDR,
    PROTOCOL_USB
}
