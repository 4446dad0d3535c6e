// Stand-in for BluetoothKit (com.inuker.bluetooth.library.model): the services and characteristics found on a connected device.
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps only the UUIDs of each service and its characteristics, unlike the library's profile,
 * which also gives service and characteristic objects.
 */
public class BleGattProfile {

    private final Map<UUID, Set<UUID>> characters = new HashMap<>();

    public BleGattProfile(List<BluetoothGattService> services) {
        for (BluetoothGattService service : services != null ? services : Collections.<BluetoothGattService>emptyList()) {
            Set<UUID> set = characters.get(service.getUuid());
            if (set == null) {
                set = new HashSet<>();
                characters.put(service.getUuid(), set);
            }
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                set.add(characteristic.getUuid());
            }
        }
    }

    public boolean containsCharacter(UUID service, UUID character) {
        Set<UUID> set = service != null ? characters.get(service) : null;
        return set != null && character != null && set.contains(character);
    }

    @Override
    public String toString() {
        return "BleGattProfile" + characters;
    }
}
