/*
 * Shows and removes tagged text messages in the component's container through one
 * BNMessageManager, driven by Api ids 1 and 2, and reacts to TTS playback. onCreate registers the
 * component as the BNTTSText text listener. onDestroy removes all messages and then clears that
 * listener. When playback starts, the model's action mode is passed to "RGVirtualHumanService"
 * through the logic context; when it finishes, the message tagged "tts_text" is removed. Both
 * callbacks do their work in tasks posted to BNWorkerCenter rather than inline.
 */
package com.baidu.navisdk.pronavi.jmode.ui.bottom

import android.os.Bundle
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.comapi.tts.BNTTSText
import com.baidu.navisdk.module.routeresultbase.view.support.module.msg.BNMessageManager
import com.baidu.navisdk.module.routeresultbase.view.support.module.msg.bean.BNTextMessageBean
import com.baidu.navisdk.module.routeresultbase.view.support.module.msg.view.BNTextMessage
import com.baidu.navisdk.module.routeresultbase.view.support.module.msg.view.RGXDRecommendMessage
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.worker.lite.BNWorkerCenter
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable

open class RGJMessageComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context),
    BNTTSText.TTSTextListener {
    /**
     * Owns every message this component adds, and each is addressed by its tag, so a removal must
     * use the same tag that was used when adding.
     */
    private val mBnNotificationManager: BNMessageManager = BNMessageManager()
    private var xdMessage: RGXDRecommendMessage? = RGXDRecommendMessage()

    override fun onEnterFSM(orgState: String?, destState: String?, params: Bundle?) {
        super.onEnterFSM(orgState, destState, params)
    }

    override fun onCreate() {
        super.onCreate()
        BNTTSText.init().setTextListener(this)
    }

    /**
     * 移除提示框
     */
    private fun removeMsg(tag: String) {
        mBnNotificationManager.removeAndShow(tag)
    }

    /**
     * 显示提示
     *
     * @param tag 区分消息
     */
    private fun showOneShotMsg(text: String, tag: String) {
        // Empty or whitespace-only text shows nothing.
        if (text.isNullOrBlank()) {
            return
        }
        val container = containerView
        // Without a container view or an activity the message is dropped, and only the missing
        // container is logged.
        if (container == null) {
            if (LogModule.JARVIS.isLoggable()) LogModule.JARVIS.log("showOneShotMsg container is null")
            return
        }
        val activity = uiContext.getActivity() ?: return
        // The bean carries the caller's tag, so removeMsg with that tag, or removeTTSText for
        // "tts_text", can take it down later.
        val messageBean = BNTextMessageBean(1000, tag, text)
        val bnMessage =
            BNTextMessage().buildView(activity, container, messageBean)
        mBnNotificationManager.addAndShow(bnMessage)
    }

    private fun showAction(action: String?){
        // A null or blank action makes no service call, and a null logic context skips it as well.
        if(action.isNullOrBlank()) return
        RouteGuideManager.getInstance().getLogicContext()
            ?.callService("RGVirtualHumanService", 1, action)
    }
    override fun execute(api: Api): Result? {
        when (api.getId()) {
            1 -> {
                // paramA is the tag and paramB the text, which is the reverse of showOneShotMsg's
                // order; for example paramA "x" with paramB "hello" shows "hello" under tag "x".
                val strMsgShell = api.get<String>("paramA")
                val strMsgName = api.get<String>("paramB")
                showOneShotMsg(strMsgName, strMsgShell)
            }
            2 -> {
                val strMessageShell = api.get<String>("paramA")
                removeMsg(strMessageShell)
            }
            else -> {
                // Ids other than 1 and 2 go to the base class, while handled ids return null.
                return super.execute(api)
            }
        }
        return null
    }

    override fun onPlayStart(model: BNTTSText.BNTTSTextModel) {
        // 切换virtualHuman状态
        BNWorkerCenter.post(object : BNWorkerRunnable("JMessage") {
            override fun run() {
                // The model is captured by the task, so its action mode is read when the task
                // runs.
                showAction(model.actionMode)
            }
        })
    }

    override fun onPlayFinish(model: BNTTSText.BNTTSTextModel) {
        BNWorkerCenter.post(object : BNWorkerRunnable("JMessage") {
            override fun run() {
                removeTTSText()
            }
        })
    }

    private fun removeTTSText(){
        // Only the message tagged "tts_text" is removed, and messages with other tags stay shown.
        mBnNotificationManager.removeAndShow("tts_text")
    }
    override fun onDestroy() {
        super.onDestroy()
        mBnNotificationManager.removeAll()
        BNTTSText.init().setTextListener(null)
    }

    override fun getFuncName(): String? {
        return "RGJMessageComponent"
    }

    override fun containerId(): Int {
        return -1
    }
}
