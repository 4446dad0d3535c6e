package com.talteno.base.db

/**
 * Suspending entry point that hands the string write to DataStoreUtils.saveString.
 */
internal suspend fun saveSyncStringBlock(key: String, value: String) {
    DataStoreUtils.saveString(key, value)
}
