/*
 * Holds the Android resource id of one library string as a constant; neither class can be
 * instantiated.
 */
package com.inuker.bluetooth.library;

public final class LibraryResources {
    private LibraryResources() {
    }

    public static final class StringResources {
        public static final int resId = R.string.inuker_bluetooth_not_permit_use_location;

        private StringResources() {
        }
    }
}
