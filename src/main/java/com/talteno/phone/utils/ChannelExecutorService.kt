package com.talteno.phone.utils

import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.launch

/**
 * 基于 coroutine channel 的事件执行队列。
 */
class ChannelExecutorService constructor(capacity: Int) : AbstractExecutorService() {
  /**
   * Used as a counting semaphore: each running block holds one element, so at most capacity blocks
   * run at once. A rendezvous capacity (0) has no slot to hold, so it runs one block at a time.
   */
  private val channel: Channel<Any> = Channel(if (capacity == Channel.RENDEZVOUS) 1 else capacity)

  /**
   * True when no block holds a slot, or the channel is closed and emptied.
   */
  val isDrained: Boolean get() = channel.isEmpty || channel.isClosedForReceive

  override fun shutdown() {
    this.channel.close()
  }

  override fun shutdownNow(): MutableList<Runnable> {
    shutdown()
    return arrayListOf()
  }

  override fun isShutdown(): Boolean {
    return channel.isClosedForSend
  }

  override fun isTerminated(): Boolean {
    return channel.isClosedForReceive
  }

  /**
   * Polls every 200 ms, so a 1 s timeout gives at most five checks.
   */
  override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
    val deadline = unit.toMillis(timeout)
    var timeLeft = deadline
    while (!isTerminated && timeLeft > 0) {
      try {
        Thread.sleep(200)
        timeLeft -= 200L
      } catch (e: InterruptedException) {
        throw e
      }
    }
    return isTerminated
  }

  override fun execute(command: Runnable) {
    if (channel.isClosedForSend) throw RejectedExecutionException()
    channel.runBlock { command.run() }
  }
}

/**
 * Takes a slot in the channel, runs the block on the IO dispatcher and frees the slot afterwards.
 */
fun Channel<Any>.runBlock(block: suspend CoroutineScope.() -> Unit) {
  // Unconfined starts send on the caller's thread, so execute returns once send suspends on a full
  // channel instead of blocking.
  CoroutineScope(Dispatchers.Unconfined).launch {
    try {
      this@runBlock.send(0)
    } catch (e: ClosedSendChannelException) {
      return@launch
    }
    CoroutineScope(Dispatchers.IO).launch {
      try {
        block()
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        // Frees the slot taken by send so the next waiting block can run.
        this@runBlock.receive()
      }
    }
  }
}
