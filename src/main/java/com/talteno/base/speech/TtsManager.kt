/*
 * Plays text-to-speech through the shared SpeechEngine, one text at a time, coordinating threads
 * with wait and notifyAll on this object's monitor. Queued texts go into a queue capped at 100,
 * and callers block while it is full. A thread started in init keeps calling processQueue, which
 * waits until nothing is playing and the queue has an entry, then plays the next text. The
 * engine's pause, error and completion callbacks clear isPlaying and notify, which releases that
 * thread. Immediate requests skip the queue, and texts whose id is ignored are dropped.
 */
package com.talteno.base.speech

import com.talteno.base.utils.LawkLogger
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.CopyOnWriteArrayList

class TtsManager private constructor() : TtsCallback {
    private val api: SpeechEngine = SpeechManager.api
    private val textQueue: Queue<String> = LinkedList()
    @Volatile
    private var isPlaying = false
    private var currentPlayId: String? = null
    private val ignoredIds = CopyOnWriteArrayList<String>()

    private fun log(message: String) {
        LawkLogger.logDebug(TAG, message)
    }

    init {
        // Consumer thread that plays the queued texts one after another
        Thread {
            // This loop never ends; each pass plays at most one text and blocks inside
            // processQueue in between.
            while (true) {
                processQueue()
            }
        }.start()
        // Registering as listener lets the engine's callbacks reset isPlaying; without this, the
        // consumer would wait forever after the first text.
        api.addTtsListener(this)
    }

    @Synchronized
    fun processQueue() {
        try {
            // wait releases the monitor so producers and callbacks can enter, and the conditions
            // are checked again after each wake-up.
            while (isPlaying || textQueue.isEmpty()) {
                println("handleTts wait: " + "isPlayingTts=$isPlaying,ttsTextQueue.isEmpty=${textQueue.isEmpty()}")
                (this as java.lang.Object).wait()
            }
            val text = textQueue.poll()
            println("handleTts: $text")
            if (text != null) {
                // The flag is set before playTts, so the next pass waits until a callback reports
                // that this text has ended.
                isPlaying = true
                api.playTts(text, null, null, false)
            }
            // Notify the produce thread that the queue is not full
            (this as java.lang.Object).notifyAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addTtsListener(listener: TtsCallback) {
        api.addTtsListener(listener)
    }

    /**
     * True only while something plays and the id matches the last immediate request; queued texts
     * never set currentPlayId.
     */
    fun isImmediatelyPlaying(id: String): Boolean {
        val isIt = isPlaying && id == currentPlayId
        LawkLogger.logWarn("isImmediatelyPlaying $isIt isPlayingTts:$isPlaying id:$id currentImmediatelyPlayId:$currentPlayId")
        return isIt
    }
    val isPlayingTts: Boolean
        get() = isPlaying

    fun pauseTts() {
        api.pause()
    }

    /**
     * speak always takes the immediate path; the queue is fed only by speakInternal with
     * immediately false.
     */
    fun speak(text: String?, id: String) {
        speakInternal(text, id, true)
    }

    @Synchronized
    fun speakInternal(text: String?, id: String, immediately: Boolean = false) {
        if (text.isNullOrBlank()) return
        if (ignoredIds.contains(id)) {
            return
        }
        try {
            // This blocks when 100 texts are queued, even for immediate requests that never touch
            // the queue.
            while (textQueue.size == MAX_QUEUE_SIZE) { // Check queue size
                println("playTtsQueue wait: ${"ttsTextQueue.size=${textQueue.size}"}")
                (this as java.lang.Object).wait() // Wait until the queue has space
            }
            if (immediately) {
                // If text A is playing and an immediate text B arrives, A is paused and B starts
                // at once with its id as current.
                if (isPlaying) {
                    api.pause()
                }
                isPlaying = true
                currentPlayId = id
                api.playTts(text, null, null, false)

            } else {
                textQueue.add(text)
            }

            // Notify the consumer thread that the queue is not empty
            (this as java.lang.Object).notifyAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun removeIgnoredId(id: String) {
        ignoredIds.remove(id)
    }

    // Ignores further texts with this id and pauses the current playback
    fun addIgnoredId(id: String) {
        // Only later requests with this id are dropped; texts already queued are still played.
        ignoredIds.add(id)
        api.pause()
    }

    @Synchronized
    override fun onTtsPause() {
        log("onTtsPause")
        isPlaying = false
        try {
            (this as java.lang.Object).notifyAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    override fun onError(s: String?) {
        log("onError:$s")
        isPlaying = false
        try {
            (this as java.lang.Object).notifyAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    override fun onTtsCompleted() {
        // Clearing the id ends isImmediatelyPlaying for it, while onTtsPause and onError leave it
        // set.
        isPlaying = false
        currentPlayId = null
        log("onTtsCompleted")
        try {
            (this as java.lang.Object).notifyAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onProgress(text: String?) {
        log("onProgress:$text")
    }

    override fun onTtsResume() {
        log("onTtsResume")
        isPlaying = true
    }

    @Synchronized
    override fun onFinish() {
        // Drops every text still waiting in the queue.
        textQueue.clear()
    }

    override fun onTtsBegin() {
        log("onTtsBegin")
        isPlaying = true
    }

    companion object {
        const val TAG = "TtsManager"

        @JvmStatic
        val instance: TtsManager = SingletonHolder.instance
        private const val MAX_QUEUE_SIZE = 100
    }

    private object SingletonHolder {
        val instance = TtsManager()
    }
}
