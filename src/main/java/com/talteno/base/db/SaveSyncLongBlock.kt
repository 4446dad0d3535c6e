package com.talteno.base.db

/**
 * Suspending entry point that hands the long write to DataStoreUtils.saveSyncLong.
 */
internal suspend fun saveSyncLongBlock(key: String, value: Long) {
    DataStoreUtils.saveSyncLong(key, value)
}
