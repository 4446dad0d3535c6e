package com.baidu.navisdk.pronavi.logic.func.multimap.helper

import android.view.View
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable

/**
 * Shows a map view once its map is made: the view turns visible on its own (UI) thread.
 */
class ShowMapTask(private val mapView: View) : BNWorkerRunnable("ShowMapTask") {

    override fun run() {
        mapView.post { mapView.visibility = View.VISIBLE }
    }
}
