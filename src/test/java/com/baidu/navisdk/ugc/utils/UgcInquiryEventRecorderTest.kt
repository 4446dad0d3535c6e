package com.baidu.navisdk.ugc.utils

import com.baidu.navisdk.util.common.DeviceUtils
import com.baidu.navisdk.util.db.`object`.InquiryEventRecord
import com.baidu.navisdk.util.db.model.UgcInquiryEventsDao
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The UGC inquiry rate limit: an event asked about is not asked again within 720 hours (its row in ugc_inquiry_event). */
@RunWith(RobolectricTestRunner::class)
class UgcInquiryEventRecorderTest {

    @Test
    fun anEventIsAskedAgainOnlyWhenItsLastInquiryIsOlderThanTheInterval() {
        val event = UgcInquiryEvent("42", "1", "2")
        assertTrue(UgcInquiryEventRecorder.shouldInquiryEvent(event))

        UgcInquiryEventRecorder.recordInquiryEvent(event)
        assertFalse(UgcInquiryEventRecorder.shouldInquiryEvent(event))

        // the row as it stands 721 hours after that inquiry
        val row = UgcInquiryEventsDao.query(DeviceUtils.getCuid(), "1", "2", "42")!!
        UgcInquiryEventsDao.delete(row)
        UgcInquiryEventsDao.insert(
            InquiryEventRecord(row.cuid, "1", "2", "42", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(721))
        )
        assertTrue(UgcInquiryEventRecorder.shouldInquiryEvent(event))

        // asking again refreshes the stored time
        UgcInquiryEventRecorder.recordInquiryEvent(event)
        assertFalse(UgcInquiryEventRecorder.shouldInquiryEvent(event))
    }
}
