/*
 * Applies a JSON config to AbTestServiceImpl and reads back per-scene experiments through
 * AbTestInterface.
 */
package com.baidu.navisdk.framework.interfaces

import com.baidu.navisdk.framework.interfaces.impl.AbTestServiceImpl
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The A/B test service over the SDK's manager: an applied config gives each scene its experiment and parameters. */
@RunWith(RobolectricTestRunner::class)
class AbTestServiceImplTest {
    @Test
    fun appliedConfigGivesTheSceneItsExperiment() {
        val service: AbTestInterface = AbTestServiceImpl()
        // Each top-level key is a scene number written as a string, here scene 3, mapped to an
        // experiment id and a params object that getBundle returns.
        service.applyConfig(JSONObject("""{"3": {"id": "ace_b", "params": {"ace": "1"}}}"""))

        assertEquals("ace_b", service.getExperiment(3).id)
        assertEquals("1", service.getBundle(3).getString("ace"))
        service.select(3)
        assertTrue(service.getExperiment(3).isSelected)
        // A scene missing from the config, here 4, yields null rather than an empty experiment.
        assertNull(service.getExperiment(4))
    }
}
