/*
 * Runs RGHighEmptyParkSpaceRepository on a started page's service-panel model, with a NavServer
 * that answers free-parking queries by uid. The repository reads uids from the model's
 * service-area list, asks in batches and stores the answers in emptyParkingSpaceData. It notifies
 * the highway panel service through the page's service center and schedules its next round as
 * message 1020 on the handler it was given. With an empty list it schedules nothing.
 */
package com.baidu.navisdk.pronavi.logic.service.highway.servicearea

import com.baidu.navisdk.module.pronavi.model.BNServiceAreaBean
import com.baidu.navisdk.module.pronavi.model.BNavigatorModel
import com.baidu.navisdk.pronavi.PageFrames
import com.baidu.navisdk.pronavi.data.model.RGHighServicePanelM
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler
import com.talteno.phone.ui.ViewModelJobs
import navserver.NavServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The service areas' free parking, polled from the navigation server stand-in in batches of 30 uids into the page's panel model (its logic frame's). */
@RunWith(RobolectricTestRunner::class)
class RGHighEmptyParkSpaceRepositoryTest {
    private val server = NavServer.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun allBatchesAreAskedThenTheNextRoundIsScheduled() {
        // Only p1 and p31 have answers, so the map ends with just these two keys. Parking's first
        // value is read back as total and its second as left.
        server.parking["p1"] = NavServer.Parking(120, 33)
        server.parking["p31"] = NavServer.Parking(80, 0)
        val frame = PageFrames.start(BNavigatorModel())
        val model = frame.context.getModel(RGHighServicePanelM::class.java)
        // 31 uids make two batches: p1 to p30, then p31 alone.
        for (i in 1..31) {
            model.emptyParkSpaceServiceAreaList.add(BNServiceAreaBean().apply { parkLotUid = "p$i" })
        }
        val handler = BNMainLooperHandler()
        val center = RouteGuideManager.getInstance().getContext().getServiceCenter()
        // Messages already sent while the frame started are counted here, so only the repository's
        // messages are compared.
        val sentBefore = center.getSentMessages().size

        RGHighEmptyParkSpaceRepository(model, handler).startRequestEmptyParkSpaceInfo()
        // Waits until the next round is queued, which the asserts below show happens after both
        // batches are stored.
        ViewModelJobs.await { handler.hasMessages(1020) }

        assertEquals(setOf("p1", "p31"), model.emptyParkingSpaceData.keys)
        assertEquals(33, model.emptyParkingSpaceData["p1"]!!.left)
        assertEquals(80, model.emptyParkingSpaceData["p31"]!!.total)
        // the panel service hears once per answered batch: 30 uids, then 1
        assertEquals(
            listOf("RGHighwayPanelService:800003", "RGHighwayPanelService:800003"),
            center.getSentMessages().drop(sentBefore),
        )
        // The queued round is removed so it cannot run after the test.
        handler.removeMessages(1020)
        frame.destroy()
    }

    @Test
    fun noServiceAreaWithParkingMeansNoPoll() {
        val frame = PageFrames.start(BNavigatorModel())
        val model = frame.context.getModel(RGHighServicePanelM::class.java)
        val handler = BNMainLooperHandler()
        RGHighEmptyParkSpaceRepository(model, handler).startRequestEmptyParkSpaceInfo()
        // With no service areas, no round is queued and no data is stored.
        assertFalse(handler.hasMessages(1020))
        assertEquals(0, model.emptyParkingSpaceData.size)
        frame.destroy()
    }
}
