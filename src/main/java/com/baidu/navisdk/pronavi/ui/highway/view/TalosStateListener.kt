package com.baidu.navisdk.pronavi.ui.highway.view

import com.baidu.talos.view.Container

/**
 * The state listener of the service-area Talos page: the page's states need no handling here.
 */
class TalosStateListener : Container.StateListener {

    override fun onCreate(container: Container?) {
    }

    override fun onIdle(container: Container?) {
    }

    override fun onError(container: Container?, errorCode: Int, errorMsg: String?) {
    }

    override fun onDestroy(container: Container?) {
    }
}
