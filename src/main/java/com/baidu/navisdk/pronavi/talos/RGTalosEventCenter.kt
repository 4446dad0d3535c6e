/*
 * Keeps a map from type keys to event listeners, which only its Builder fills, and passes
 * lifecycle calls on to the listeners that support them. build first creates the center and then
 * registers one listener per key. The same IdssListener is stored under both idss and yuanfang.
 * The map key is written twice, so the MapTalosListener replaces the MapListener. onResume and
 * onPause reach idss and then map, while onDestroy reaches only map. The name argument is not
 * kept.
 */
package com.baidu.navisdk.pronavi.talos

import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.talos.playground.container.BMTalosRootContainer
import java.util.HashMap

class RGTalosEventCenter(name: String, context: RGUiContext) : BMTalosRootContainer.OnEventListener {

    private val listenerMap = HashMap<String, BMTalosRootContainer.OnEventListener>()

    private fun addListener(type : String, listener: BMTalosRootContainer.OnEventListener){
        listenerMap[type] = listener
    }

    /**
     * A nullable cast on a missing key gives null, so the safe call is skipped.
     */
    fun onDestroy(){
        (listenerMap["map"] as MapTalosListener?)?.clearAll()
    }

    fun onResume(){
        (listenerMap["idss"] as IdssListener?)?.onResume()
        (listenerMap["map"] as MapTalosListener?)?.onResume()
    }

    fun onPause(){
        (listenerMap["idss"] as IdssListener?)?.onPause()
        (listenerMap["map"] as MapTalosListener?)?.onPause()
    }


    class Builder {
        /**
         * lateinit: build throws UninitializedPropertyAccessException unless setUiContext and
         * setName were called first.
         */
        private lateinit var uiContext: RGUiContext
        private var callback : TalosCallback? = null
        private lateinit var interfaceName: String
        fun setCallback(callback: TalosCallback) : Builder{
            this.callback = callback
            return this
        }

        fun setUiContext(context: RGUiContext) : Builder{
            this.uiContext = context
            return this
        }

        fun setName(name: String) : Builder {
            this.interfaceName = name
            return this
        }

        fun build(): RGTalosEventCenter {
            val center = RGTalosEventCenter(interfaceName, uiContext)
            center.addListener("com", ComListener(uiContext))
            center.addListener("rgcs", RgcsListener(uiContext))
            center.addListener("ugc", LaunchParamProvider(uiContext))

            IdssListener(uiContext, callback).let { idss ->
                center.addListener("idss", idss)
                center.addListener("yuanfang", idss)
            }

            center.addListener("map", MapListener(uiContext))
            center.addListener("rgsa", RgsaListener(uiContext))
            center.addListener("rgps", RGTalosParkLotListener(uiContext))
            // This replaces the MapListener stored under map above; the casts in onDestroy,
            // onResume and onPause rely on this entry being a MapTalosListener.
            center.addListener("map", MapTalosListener(uiContext, callback))
            return center
        }

    }

}
