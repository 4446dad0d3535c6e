/*
 * Maps a protocol version number to its packet factory through one lazily created registry
 * instance.
 */
package com.talteno.base.bluetooth.protocol

import kotlin.jvm.JvmStatic

class ProtocolRegistry {
    /**
     * 获取指定协议版本的封包解析器。
     *
     * @param version 协议版本号（1 或 2）。
     * @return [PacketFactory] 封包解析器实例。
     */

    fun getHandler(version: Int = VERSION_2): PacketFactory {
        // Version 1 maps to RequestPackerV2 and version 2 to RequestPackerV3. Any other number,
        // such as 0 or 3, also falls back to RequestPackerV3.
        return when (version) {
            VERSION_1 -> RequestPackerV2.instance
            VERSION_2 -> RequestPackerV3.instance
            else -> RequestPackerV3.instance
        }
    }

    /**
     * The registry is created on the first read of instance.
     */
    private object Holder {
        val INSTANCE = ProtocolRegistry()
    }

    companion object {
        /** 协议版本 1。 */
        const val VERSION_1 = 1

        /** 协议版本 2。 */
        const val VERSION_2 = 2

        /** 默认请求超时时间（ms）。 */
        const val DEFAULT_TIMEOUT_MS = 10000L

        /** 获取单例实例。 */
        @JvmStatic
        val instance: ProtocolRegistry
            get() = Holder.INSTANCE
    }
}
