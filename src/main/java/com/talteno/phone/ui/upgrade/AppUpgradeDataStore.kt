/*
 * Stores the app upgrade data and an upgrade popup record as JSON strings under two fixed keys,
 * and tracks how often and when the upgrade popup was shown. The readers parse the stored string
 * back with Gson and turn any parse failure into null. The writers store an empty string in place
 * of null. recordPopup reads the current record, updates or replaces it, then writes it back.
 */
package com.talteno.phone.ui.upgrade

import com.google.gson.Gson
import com.talteno.base.db.DataStoreUtils
import com.talteno.phone.data.model.AppUpgradeNotificationRecord
import com.talteno.phone.data.model.response.AppUpgradeData
import com.talteno.phone.utils.GsonUtils

object AppUpgradeDataStore {
    private const val KEY_UPGRADE_INFO: String = "UPGRADE_INFO"
    private const val KEY_UPGRADE_NOTIFICATION_RECORD: String = "UPGRADE_NOTIFICATION_RECORD"

    fun getUpgradeInfo(): AppUpgradeData? {
        return try {
            Gson().fromJson(
                DataStoreUtils.getString(KEY_UPGRADE_INFO),
                AppUpgradeData::class.java
            )
        } catch (e: Exception) {
            // Any exception while parsing, such as malformed stored JSON, is reported as no saved
            // upgrade info.
            null
        }
    }

    fun getUpgradeNotificationRecord(): AppUpgradeNotificationRecord? {
        return try {
            Gson().fromJson(
                DataStoreUtils.getString(KEY_UPGRADE_NOTIFICATION_RECORD),
                AppUpgradeNotificationRecord::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    fun saveUpgradeInfo(data: AppUpgradeData?) {
        // A null value is written as an empty string instead of removing the key.
        DataStoreUtils.saveString(KEY_UPGRADE_INFO, data?.let { GsonUtils.toJson4(it) } ?: "")
    }

    fun saveUpgradeNotificationRecord(record: AppUpgradeNotificationRecord?) {
        DataStoreUtils.saveString(KEY_UPGRADE_NOTIFICATION_RECORD, record?.let { GsonUtils.toJson4(it) } ?: "")
    }

    fun recordPopup(data: AppUpgradeData, suppress: Boolean) {
        // The dialog controller passes its forced flag here, so forced upgrades leave the record
        // untouched.
        if (suppress) return
        var record = getUpgradeNotificationRecord()
        // popupInterval is given in hours
        if (record != null && record.fileId == data.fileId) {
            record.popupCount++
            record.nextPopupTimestamps =
                System.currentTimeMillis() + data.popupInterval * 3600000
        } else {
            // A missing record or a different file id restarts counting at one. A null file id is
            // stored as an empty string.
            record = AppUpgradeNotificationRecord(
                1,
                System.currentTimeMillis() + data.popupInterval * 3600000,
                data.fileId ?: ""
            )
        }
        saveUpgradeNotificationRecord(record)
    }
}
