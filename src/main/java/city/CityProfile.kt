package city

import com.talteno.base.bluetooth.api.SppDeviceProfile

/**
 * Link profile of LAWK City and the Chat and Meo glasses: classic SPP on the serial port service.
 */
class CityProfile : SppDeviceProfile() {
    override fun getServiceUuid(): String {
        return "00001101-0000-1000-8000-00805F9B34FB"
    }

    override fun getSerialNumber(): String {
        return ""
    }
}
