/*
 * Keeps pending on-screen messages in a queue ordered by priority and shows one at a time.
 * addAndShow queues a message, rejecting a tag that is already queued, and then asks showNext to
 * display the head. removeAndShow drops a message by tag, hiding it first if it is the one on
 * screen, and then shows the next. The message on screen normally stays in the queue while visible
 * and is also held in curMessage, so removing it has to clear both.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.module.msg

import android.text.TextUtils
import android.util.Log
import com.baidu.navisdk.util.common.LogModule
import java.util.PriorityQueue

/**
 * 对视图的管理
 */
class BNMessageManager {


    companion object {

        /**
         * Higher priority sorts first: priorities 5 and 3 give 3 - 5 = -2, so the message with
         * priority 5 leads the queue.
         */
        private fun comparePriority(message1: BNMessage, message2: BNMessage): Int {
            return message2.getPriority() - message1.getPriority()
        }

    }

    // 比较器实例
    private val priorityComparator = Comparator<BNMessage> { message1, message2 ->
        comparePriority(
            message1,
            message2
        )
    }
    // 按优先级排序的消息队列
    private val messageQueue: PriorityQueue<BNMessage> = PriorityQueue(10, priorityComparator)
    /**
     * The message last passed to show(); it is reset to null only inside removeCur.
     */
    private var curMessage: BNMessage? = null


    private fun pollMessage(): BNMessage? {
        return messageQueue.poll()
    }

    private fun removeCur(): Boolean {
        curMessage?.let { cur ->
            cur.hide()
            curMessage = null
            // The message on screen usually still sits at the head of the queue, so it is also
            // removed from there by its tag.
            return remove(cur.getMessageTag())
        }
        return false
    }

    private fun offer(message: BNMessage): Boolean {
        if (contains(message.getMessageTag())) {
            LogModule.F_BASE.debug(
                "BNMsgViewManager",
                "already in queue ${message.getMessageDesc()}"
            )
            message.getMessageDesc()
            return false
        }
        return messageQueue.add(message)
    }

    /**
     * Builds a message that carries only the tag; whether contains and remove find a match depends
     * on how BNMessage defines equality.
     */
    private fun getWrapperBN(tag: String): BNMessage {
        return BNMessage.BNMessageBuilder<BNMessage.BNMessageBuilder<*>>(tag).build()
    }

    fun addAndShow(message: BNMessage): Boolean {
        if (offer(message)) {
            showNext()
        }
        return false
    }

    private fun remove(tag: String): Boolean {
        if (messageQueue.isEmpty()) {
            return false
        }
        val message = getWrapperBN(tag)
        return messageQueue.remove(message)
    }

    fun removeAll() {
        removeCur()
        messageQueue.clear()
    }

    operator fun contains(tag: String): Boolean {
        return messageQueue.contains(getWrapperBN(tag))
    }

    fun removeAndShow(tag: String): Boolean {
        if (TextUtils.equals(curMessage?.getMessageTag(), tag)) {
            removeCur()
            showNext()
        } else {
            remove(tag)
            showNext()
        }
        return true
    }

    private fun peek(): BNMessage? {
        return messageQueue.peek()
    }

    private fun showNext(): Boolean {
        // The head is only peeked, not taken, so a message on screen keeps its place until it
        // times out, is dismissed or is removed by tag.
        peek()?.let { message ->
            if (message.isTimeout()) {
                LogModule.F_BASE.debug(
                    "BNMsgViewManager",
                    "showNext timeout ${message.getMessageTag()}"
                )
                pollMessage()
                showNext()
                return false
            }
            if (message === curMessage) {
                return false
            }
            // A dismissed head is polled off the queue but still becomes current and is shown.
            if (message.isDismissed()) {
                pollMessage()
            }
            curMessage = message
            return message.show()
        } ?: run {
            Log.e("BNMsgViewManager", "the queue is empty")
        }
        return false
    }


}
