/*
 * Supplies the fixed GATT UUID strings for a BLE profile: service, write and notify
 * characteristics, and the notification descriptor.
 */
package app.bluetooth.uuid2

import com.talteno.base.bluetooth.api.BleDeviceProfile

class BleServiceUuids:BleDeviceProfile(){

    override fun getNotifyUuid(): String {
        return "0000ff12-0000-1000-8000-00805f9b34fb"
    }

    override fun getWriteUuid(): String {
        return "0000ff11-0000-1000-8000-00805f9b34fb"
    }

    override fun getDescriptorUuid(): String {
        // 0x2902 is the standard Client Characteristic Configuration descriptor.
        return "00002902-0000-1000-8000-00805f9b34fb"
    }

    override fun getBleServiceUuid(): String {
        return "0000fff1-0000-1000-8000-00805f9b34fb"
    }

    /**
     * Only "_send_user_token" yields true here; every other name returns whatever the parent's
     * sendUserToken gives.
     */
    override fun sendUserToken(name: String): Any? {
        return when(name){
            "_send_user_token"->true
            else->{super.sendUserToken(name)}
        }
    }

}
