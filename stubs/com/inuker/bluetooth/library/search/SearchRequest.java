// Stand-in for BluetoothKit (com.inuker.bluetooth.library.search): what to search for, as a list of timed LE scan tasks run one after another.
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchRequest {

    private final List<Integer> leScanDurations;

    private SearchRequest(List<Integer> leScanDurations) {
        this.leScanDurations = Collections.unmodifiableList(new ArrayList<>(leScanDurations));
    }

    /** The durations in ms of the LE scan tasks, in the order they run. */
    public List<Integer> getTasks() {
        return leScanDurations;
    }

    public static class Builder {
        private final List<Integer> durations = new ArrayList<>();

        /** Adds {@code times} LE scans of {@code duration} ms each. */
        public Builder searchBluetoothLeDevice(int duration, int times) {
            for (int i = 0; i < times; i++) {
                durations.add(Math.max(0, duration));
            }
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(durations);
        }
    }
}
