package com.talteno.base.db

/**
 * Suspending entry point that hands the long write to DataStoreUtils.saveLong.
 */
internal suspend fun saveSyncLongBlock(key: String, value: Long) {
    DataStoreUtils.saveLong(key, value)
}
