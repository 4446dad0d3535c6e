package app.ble

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * Parses BLE advertising data.
 */
object BleAdvertisingParser {
    /**
     * Expects uppercase hex digits, two per byte, high nibble first; a trailing odd character is
     * ignored. "4142" gives bytes 0x41 0x42, decoded as UTF-8.
     */
    fun  hexStringToString( hexStr:String) : String {
        val hex = "0123456789ABCDEF"
        val hexs:CharArray = hexStr.toCharArray()
        val bytes = ByteArray( hexStr.length / 2)
        var n:Int
        for (i in bytes.indices)
        {
            n = hex.indexOf(hexs[2 * i]) * 16
            n += hex.indexOf(hexs[2 * i + 1])
            bytes[i] = (n and 0xff).toByte()
        }
        return String(bytes, Charsets.UTF_8)
    }

    /**
     * Walks length-type-value structures. Example 02 01 06: length 2, type 0x01 (Flags), then one
     * value byte skipped.
     */
    fun  parseScanRecord(bytes:ByteArray) : ScanRecord2 {
        var length: Int
        val uuids = arrayListOf<UUID>()
        var name: String? = null
        var shortname: String? = null
        var payload:ByteArray? = null

        val dataBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)

        // A structure needs at least a length byte, a type byte and one value byte.
        while (dataBuffer.remaining() > 2) {
            length = (dataBuffer.get().toInt() and 0xFF);
            // A zero length marks the padding after the last structure.
            if (length == 0) {
                break
            }
            /**
             * 查询表格
            Value	        Description
            0x01	        Flags
            0x02	        Incomplete List of 16-bit Service Class UUIDs
            0x03	        Complete List of 16-bit Service Class UUIDs
            0x04	        Incomplete List of 32-bit Service Class UUIDs
            0x05	        Complete List of 32-bit Service Class UUIDs
            0x06	        Incomplete List of 128-bit Service Class UUIDs
            0x07	        Complete List of 128-bit Service Class UUIDs
            0x08	        Shortened Local Name
            0x09	        Complete Local Name
            0x0a	        Tx Power Level
            0x0d	        Class of Device
            0x0e	        Simple Pairing Hash C
            0x0e	        Simple Pairing Hash C-192
            0x0f	        Simple Pairing Randomizer R
            0x0f	        Simple Pairing Randomizer R-192
            0x10	        Device ID
            0x10	        Security Manager TK Value
            0x11	        Security Manager Out of Band Flags
            0x12	        Slave Connection Interval Range
            0x14	        List of 16-bit Service Solicitation UUIDs
            0x15	        List of 128-bit Service Solicitation UUIDs
            0x1f	        List of 32-bit Service Solicitation UUIDs
            0x20	        Service Data - 16-bit UUID
            0x21	        Service Data - 32-bit UUID
            0x22	        Service Data - 128-bit UUID
            0x24	        URI
            0x25	        Indoor Positioning
            0x26	        Transport Discovery Data
            0x3d	        3D Information Data (See Generic Access Service)
            0xff	        Manufacturer Specific data
             */
            var type = dataBuffer.get()
            // The length byte counts the type byte, so this leaves just the value length.
            length -= 1
            // Stops at a structure that claims more bytes than remain.
            if (length > dataBuffer.remaining()) {
                break
            }
            var uuidHexStr:StringBuilder
            when (type) {
                0x02.toByte(), 0x03.toByte(), 0x14.toByte()-> {
                    while (length >= 2) {
                        // Short UUIDs are expanded onto the Bluetooth base UUID.
                        uuidHexStr = StringBuilder(String.format("%08X", dataBuffer!!.short)).append("-0000-1000-8000-00805F9B34FB");
                        uuids?.add(UUID.fromString(uuidHexStr.toString()));
                        length -= 2;
                    }
                }
                0x04.toByte(), 0x05.toByte() -> {
                    while (length >= 4) {
                        uuidHexStr = StringBuilder(String.format("%08X", dataBuffer.int)).append("-0000-1000-8000-00805F9B34FB");
                        uuids?.add(UUID.fromString(uuidHexStr.toString()));
                        length -= 4;
                    }
                }
                0x6.toByte(), 0x07.toByte(), 0x15.toByte()-> {

                    while (length >= 16) {
                        // Little-endian order stores the low 64 bits first.
                        val lsb = dataBuffer.long
                        val msb = dataBuffer.long
                        uuids?.add(UUID(msb, lsb));
                        length -= 16;
                    }
                }
                // Both the shortened and the complete local name are stored in shortname; the
                // later structure wins.
                0x08.toByte(), 0x09.toByte() -> {
                    var nameBytes = ByteArray(length)
                    dataBuffer!!.get(nameBytes)
                    shortname = String(nameBytes, Charsets.UTF_8)
                }
                0xFF.toByte() -> {
                    // Only the first manufacturer-specific structure fills payload and name.
                    if (payload == null) {
                        payload = ByteArray(length)
                        dataBuffer!!.get(payload, 0, length)
                        if (length >= 2) {
                            // The first two value bytes are left out of name; payload keeps all of
                            // them.
                            val data = payload.copyOfRange(0 + 2, 0 + (length))
                            name = String(data, Charsets.UTF_8)
                        }
                    } else {
                        dataBuffer.position(dataBuffer.position() + length)
                    }
                }
                else -> {
                    //skip
                    dataBuffer.position(dataBuffer.position() + length)
                }
            }

        }

        return ScanRecord2(uuids, payload, name, shortname);
    }


    class ScanRecord2 {

        private val uuids:ArrayList<UUID>
        private val manufacturerData:ByteArray?
        private val name:String?
        private val shortName:String?

        constructor( UUIDs:ArrayList<UUID>, manufacturerData:ByteArray?, name:String?, shortName:String?)
        {
            this.uuids = UUIDs
            this.manufacturerData = manufacturerData
            this.name = name
            this.shortName = shortName
        }

        fun getManufacturerData():ByteArray?
        {
            return manufacturerData
        }
        fun getName():String?
        {
            return name
        }
        fun getShortName():String?
        {
            return shortName
        }
        /**
         * Returns the stored list itself, as getManufacturerData returns the stored array.
         */
        fun getUuids():ArrayList<UUID>
        {
            return uuids
        }
    }
}
