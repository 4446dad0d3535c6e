package com.talteno.phone.utils

import java.util.concurrent.Executor
import kotlinx.coroutines.channels.Channel

/**
 * 基于有界通道的执行器
 *
 * 将任务投递到有界 [Channel] 中执行。
 */
class ChannelExecutor(
    capacity: Int
) : Executor {
    /**
     * capacity follows Channel rules: 0 is rendezvous (one block at a time, as runBlock needs a slot
     * to hold), and Channel.UNLIMITED or Channel.CONFLATED pick those modes.
     */
    private val channel = Channel<Any>(if (capacity == Channel.RENDEZVOUS) 1 else capacity)

    /**
     * 提交一个可运行任务
     *
     * @param command 待执行的 Runnable。
     */
    override fun execute(command: Runnable) {
        channel.runBlock {
            command.run()
        }
    }
}
