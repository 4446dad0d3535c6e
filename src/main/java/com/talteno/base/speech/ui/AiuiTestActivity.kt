/*
 * A push-to-talk test screen: holding the record button starts recording and pauses TTS, and
 * releasing it stops recording. Any text passed to postMessage is appended to a scrolling list.
 * The list, adapter and RecyclerView live in the companion object, so callers can post without
 * holding the activity. onCreate wires them up, and onDestroy drops the view references while the
 * list itself is kept.
 */
package com.talteno.base.speech.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import baselib.R
import com.talteno.base.speech.RecordManager
import com.talteno.base.speech.TtsManager
import com.talteno.base.utils.LawkLogger
import com.talteno.base.utils.executeWithRecordAudioPermission

class AiuiTestActivity : FragmentActivity() {

    companion object {
        /**
         * Shared by every instance and kept past onDestroy, so a new screen shows earlier
         * messages. The adapter is given this same list.
         */
        private val messages = mutableListOf<String>()
        private var messageAdapter: MessageAdapter? = null
        private var recyclerView: RecyclerView? = null
        /**
         * Takes a View so it can serve as the clear button's click listener reference. The whole
         * list is emptied at once, hence notifyDataSetChanged.
         */
        private fun clearMessages(view: View) {
            LawkLogger.logWarn("AiuiTestActivity isMainThread:${Looper.getMainLooper() == Looper.myLooper()}")
            LawkLogger.logWarn("AiuiTestActivity data before:${messages}")
            messages.clear()
            LawkLogger.logWarn("AiuiTestActivity data after:${messages}")
            messageAdapter?.notifyDataSetChanged()
        }

        /**
         * Posting through recyclerView runs the append on that view's thread. While recyclerView
         * is null, before initRecyclerView or after onDestroy, the message is dropped, not queued.
         */
        fun postMessage(msg: String?) {
            if (msg == null) return
            recyclerView?.post {
                appendMessage(msg)
            }
        }

        private fun appendMessage(msg: String) {
            messages.add(msg)
            try {
                // Index of the new last row: after adding to three messages, position 3 is
                // inserted and scrolled to. Failures here are only printed, and the message stays
                // in the list.
                messageAdapter?.notifyItemInserted(messages.count() - 1)
                recyclerView?.smoothScrollToPosition(messages.count() - 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    private var layoutManager: RecyclerView.LayoutManager? = null

    /**
     * Must run after setContentView so R.id.recycler resolves. It binds a fresh adapter to the
     * shared list.
     */
    private fun initRecyclerView() {
        recyclerView = findViewById(R.id.recycler)
        layoutManager = LinearLayoutManager(this)
        recyclerView?.layoutManager = layoutManager
        messageAdapter = MessageAdapter(messages)
        recyclerView?.adapter = messageAdapter
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    private fun bindButtons() {
        findViewById<TextView>(R.id.btn_record)?.run {
            setOnTouchListener(object : View.OnTouchListener {
                @SuppressLint("UseCompatLoadingForDrawables")
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    // Returning true on ACTION_DOWN lets the view receive the later up or cancel.
                    // Stopping is posted, so it runs after this touch event is handled. Other
                    // actions return false and are not consumed.
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startRecord(view)
                            TtsManager.instance.pauseTts()
                            view?.background = getDrawable(R.drawable.bg_record_on)
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            view?.post {
                                stopRecord(view)
                            }
                            view?.background = getDrawable(R.drawable.bg_record_off)
                        }
                        else -> return false
                    }

                    return true
                }
            })
        }
        findViewById<TextView>(R.id.btn_clear)?.apply {
            setOnClickListener(::clearMessages)
        }
    }

    fun applyImmersive(activity: Activity, color: Int = Color.TRANSPARENT) {
        applyImmersiveFlags(activity.window, color)
    }

    fun applyImmersiveFlags(window: Window, color: Int = Color.TRANSPARENT) {
        window.run {
            // Dropping the translucent flag and drawing the bar backgrounds lets the colours below
            // take effect. OR keeps any visibility bits already set.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            statusBarColor = Color.TRANSPARENT
            navigationBarColor = color
        }
    }

    var color = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyImmersive(this)
        setContentView(R.layout.activity_aiui_test)
        initRecyclerView()
        bindButtons()

        // The first callback is empty; the second closes the screen.
        executeWithRecordAudioPermission({

        }, {
            finish()
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Nulling the companion references stops the static fields from holding this destroyed
        // view. It also makes postMessage a no-op until the next onCreate.
        messageAdapter = null
        recyclerView = null
    }

    fun startRecord(view: View?) {
        RecordManager.instance.startRecord(this)
    }

    fun stopRecord(view: View?) {
        RecordManager.instance.stopRecording()
    }

}
