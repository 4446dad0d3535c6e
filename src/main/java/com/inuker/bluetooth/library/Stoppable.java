/*
 * Declares a single no-argument stop method for implementing types.
 */
package com.inuker.bluetooth.library;

public interface Stoppable {
    void stop();
}
