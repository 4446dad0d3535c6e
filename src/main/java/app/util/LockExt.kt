/*
 * Lets callers write lock.withLock { } to run code under MonitorLock.
 */
package app.util

inline fun <T> MonitorLock.withLock(block: () -> T): T =
    this.runLocked(block)
