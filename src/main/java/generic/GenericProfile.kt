package generic

import com.talteno.base.bluetooth.api.SppDeviceProfile

/**
 * Link profile of devices of unknown name when the build links them generically: classic SPP on the serial port service.
 */
class GenericProfile : SppDeviceProfile() {
    override fun getServiceUuid(): String {
        return "00001101-0000-1000-8000-00805F9B34FB"
    }

    override fun getSerialNumber(): String {
        return ""
    }
}
