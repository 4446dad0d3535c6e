package com.talteno.base.db

/**
 * Suspending entry point that hands the string write to DataStoreUtils.saveSyncString.
 */
internal suspend fun saveSyncStringBlock(key: String, value: String) {
    DataStoreUtils.saveSyncString(key, value)
}
