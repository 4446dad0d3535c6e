/*
 * Runs blocks while holding this object's own monitor through synchronized.
 */
package app.util

class MonitorLock {

    inline fun <T> runLocked(block: () -> T): T = synchronized(this, block)

}
