/*
 * Decides whether an inquiry should be shown again and records when it was shown, keeping one
 * stored row per device id, type, subType and event id through the DAO. shouldInquiryEvent reads
 * that row and compares its last inquiry time with a per-type interval from cloud config.
 * recordInquiryEvent inserts the row on first use and otherwise overwrites its timestamp, so the
 * interval counts from the latest recording.
 */
package com.baidu.navisdk.ugc.utils

import androidx.annotation.VisibleForTesting

import com.baidu.navisdk.module.cloudconfig.CloudConfig
import com.baidu.navisdk.util.common.DeviceUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.db.model.UgcInquiryEventsDao
import com.baidu.navisdk.util.db.`object`.InquiryEventRecord

import java.util.concurrent.TimeUnit

object UgcInquiryEventRecorder {

    fun recordInquiryEvent(ugcInquiryEvent: UgcInquiryEvent) {
        val record = UgcInquiryEventsDao.query(
            DeviceUtils.getCuid(), ugcInquiryEvent.type, ugcInquiryEvent.subType, ugcInquiryEvent.id)
        val currentTimeMillis = System.currentTimeMillis()
        if (record == null) {
            UgcInquiryEventsDao.insert(
                InquiryEventRecord(
                    DeviceUtils.getCuid(), ugcInquiryEvent.type, ugcInquiryEvent.subType,
                    ugcInquiryEvent.id, currentTimeMillis))
            return
        }
        if (LogModule.UGC.isLoggable()) {
            LogModule.UGC.e(
                "UgcInquiryEventRecorder",
                "[record] update event, lastInquiryTimeMs = ${record.lastInquiryTimeMs}")
        }
        // copy keeps every other field of the stored row and replaces only the timestamp with the
        // current time.
        UgcInquiryEventsDao.update(
            record.copy(lastInquiryTimeMs = currentTimeMillis))
    }
    /**
     * @return true 需要询问，false 不需要询问
     */
    fun shouldInquiryEvent(ugcInquiryEvent: UgcInquiryEvent): Boolean {
        if (LogModule.UGC.isLoggable()) {
            LogModule.UGC.e(
                "UgcInquiryEventRecorder",
                "[shouldInquiryEvent] event = $ugcInquiryEvent",
            )
        }
        val existEvent = UgcInquiryEventsDao.query(DeviceUtils.getCuid(),
            ugcInquiryEvent.type, ugcInquiryEvent.subType, ugcInquiryEvent.id)
        if (existEvent == null) {
            if (LogModule.UGC.isLoggable()) {
                LogModule.UGC.e(
                    "UgcInquiryEventRecorder",
                    "[shouldInquiryEvent] event does not exist",
                )
            }
            return true
        }
        val inquiryIntervalMillis = getInquiryIntervalMillis(ugcInquiryEvent)
        val currentTimeMillis = System.currentTimeMillis()
        // The comparison is strict: with the 720-hour default (2,592,000,000 ms), exactly 720
        // hours after the last inquiry still returns false.
        return currentTimeMillis - existEvent.lastInquiryTimeMs > inquiryIntervalMillis
    }

    @VisibleForTesting
    fun getInquiryIntervalMillis(ugcInquiryEvent: UgcInquiryEvent): Long {
        // The config key joins type and subType with an underscore, so type "a" and subType "b"
        // give "a_b". The id is left out, so all events of one type share an interval.
        val typeId = "${ugcInquiryEvent.type}_${ugcInquiryEvent.subType}"
        val inquiryIntervalHours =
            CloudConfig.getInstance().ugcInquiryConfig.inquiryIntervalHours[typeId] ?: (30 * 24)
        return TimeUnit.HOURS.toMillis(inquiryIntervalHours.toLong())
    }
}
