/*
 * Wipes all preferences in DataStoreUtils.dataStore and returns the emptied snapshot.
 */
package com.talteno.base.db

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal suspend fun clearSyncBlock(): Preferences =
    DataStoreUtils.dataStore.edit { it.clear() }
