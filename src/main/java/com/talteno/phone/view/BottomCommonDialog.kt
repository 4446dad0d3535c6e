/*
 * A configurable DialogFragment whose layout, window size, dim level, bottom gravity, animation
 * and cancel behaviour are set through chained setters before it is shown. Each setting lives in a
 * field that is written to the saved-instance Bundle and read back in onCreate, so it survives
 * recreation; the lifecycle callback is not part of that Bundle. onCreateView inflates
 * mLayoutResId and gives the callback a DialogViewHolder around the root view, and onStart then
 * copies the fields into the dialog window's attributes. DialogViewHolder caches child views by id
 * so that repeated updates reuse an earlier lookup.
 */
package com.talteno.phone.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.FloatRange
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.talteno.phone.AppResources

/**
 * 弹窗类 [BottomCommonDialog]
 */
open class BottomCommonDialog : DialogFragment() {

    /**
     * Main layout ID of the current dialog, inflated in onCreateView
     */
    @LayoutRes
    protected var mLayoutResId = 0
    /**
     * One flag controls both back-key cancel and touch-outside cancel in applyWindowAttributes.
     */
    private var mOutCancel: Boolean = true
    private var mShowBottomEnable: Boolean = false
    private var mDimAmount: Float = 0.5f
    /**
     * A size of 0 means unset, and applyWindowAttributes then falls back to margin-based or
     * MATCH_PARENT width and WRAP_CONTENT height.
     */
    private var mWidth = 0
    private var mHeight = 0
    private var mAnimStyle = AppResources.Style.BottomAnimation
    /**
     * The margin is applied to each side, and only when no explicit width is set.
     */
    private var mMargin = 0
    private var mContext: Context? = null
    private var mLifecycleCallback: LifecycleCallback? = null

    interface LifecycleCallback {
        fun onDismiss()
        fun onCreate(holder: DialogViewHolder, dialog: BottomCommonDialog)
        fun onViewCreated()
    }

    /**
     * Returns its argument unchanged, so onCreate always passes DialogTheme to setStyle.
     */
    private fun setDialogStyle(style: Int = AppResources.Style.DialogTheme): Int {
        return style
    }

    fun setMargin(margin: Int): BottomCommonDialog {
        mMargin = margin
        return this
    }

    fun setOutCancel(outCancel: Boolean): BottomCommonDialog {
        mOutCancel = outCancel
        return this
    }

    /**
     * Sets width and height.
     */
    fun setSize(width: Int, height: Int): BottomCommonDialog {
        mWidth = width
        mHeight = height
        return this
    }

    /**
     * Sets dim layer transparency.
     * From 0 to 1, totally transparent to dark.
     */
    fun setDimAmount(@FloatRange(from = 0.0, to = 1.0) dimAmount: Float): BottomCommonDialog {
        mDimAmount = dimAmount
        return this
    }

    /**
     * Sets whether the dialog is shown at the bottom.
     */
    fun setShowBottom(showBottom: Boolean): BottomCommonDialog {
        mShowBottomEnable = showBottom
        return this
    }

    /**
     * Set animation resources
     */
    fun setAnimStyle(@StyleRes animStyle: Int): BottomCommonDialog {
        mAnimStyle = animStyle
        return this
    }

    /**
     * Sets the callback that receives the ViewHolder to set up the logic of the View
     */
    fun setLifecycleCallback(callback: LifecycleCallback): BottomCommonDialog {
        mLifecycleCallback = callback
        return this
    }

    /**
     * The id defaults to 0, so a real layout must be set before the fragment creates its view,
     * because onCreateView inflates it directly.
     */
    fun setDialogLayoutId(@LayoutRes layoutId: Int = 0) {
        mLayoutResId = layoutId

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each stored value uses the current field as its default, so a missing key leaves the
        // setter's value in place.
        if (savedInstanceState != null) {
            mLayoutResId = savedInstanceState.getInt("layout_res_id", mLayoutResId)
            mOutCancel = savedInstanceState.getBoolean("out_cancel", mOutCancel)
            mShowBottomEnable = savedInstanceState.getBoolean("show_bottom", mShowBottomEnable)
            mDimAmount = savedInstanceState.getFloat("dim_amount", mDimAmount)
            mWidth = savedInstanceState.getInt("width", mWidth)
            mHeight = savedInstanceState.getInt("height", mHeight)
            mAnimStyle = savedInstanceState.getInt("anim_style", mAnimStyle)
            mMargin = savedInstanceState.getInt("margin", mMargin)
        }
        // setStyle has to run here, before DialogFragment builds its Dialog; STYLE_NO_TITLE
        // removes the title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, setDialogStyle())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            mLayoutResId, container, false
        )
        // A new holder is created on every view creation, so its view cache never outlives the
        // inflated view.
        if (mLifecycleCallback != null) {
            mLifecycleCallback!!.onCreate(DialogViewHolder.create(view), this)
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mLifecycleCallback?.onDismiss()
    }

    /**
     * These keys must match the ones read in onCreate, or the restored values fall back to the
     * field defaults.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("layout_res_id", mLayoutResId)
        outState.putBoolean("out_cancel", mOutCancel)
        outState.putBoolean("show_bottom", mShowBottomEnable)
        outState.putFloat("dim_amount", mDimAmount)
        outState.putInt("width", mWidth)
        outState.putInt("height", mHeight)
        outState.putInt("anim_style", mAnimStyle)
        outState.putInt("margin", mMargin)
    }

    /**
     * Applies the window attributes before the dialog is shown.
     */
    override fun onStart() {
        // The attributes are set before super.onStart because that call shows the dialog window.
        applyWindowAttributes()
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLifecycleCallback?.onViewCreated()
    }

    /**
     * Sets parameters
     */
    private fun applyWindowAttributes() {
        // Returns without changes when there is no dialog or window yet.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val layoutParams = window.attributes
        layoutParams.dimAmount = mDimAmount
        if (mShowBottomEnable) {
            layoutParams.gravity = Gravity.BOTTOM
        }
        // An explicit width wins over the margin. For example, with mWidth 0, mMargin 16 and a
        // 1080 px screen, the width is 1080 - 32 = 1048 px.
        layoutParams.width = when {
            mWidth != 0 -> mWidth
            mMargin != 0 -> resources.displayMetrics.widthPixels - 2 * mMargin
            else -> WindowManager.LayoutParams.MATCH_PARENT
        }
        layoutParams.height = if (mHeight != 0) mHeight else WindowManager.LayoutParams.WRAP_CONTENT
        // A style of 0 keeps the theme's window animation.
        if (mAnimStyle != 0) {
            layoutParams.windowAnimations = mAnimStyle
        }
        // The params are assigned back so the window applies the changed values.
        window.attributes = layoutParams
        // When mOutCancel is false, neither the back key nor a touch outside the dialog closes it.
        dialog.setCancelable(mOutCancel)
        dialog.setCanceledOnTouchOutside(mOutCancel)
    }


    /**
     * The current time in milliseconds gives each show a distinct tag. Any exception from show,
     * such as an IllegalStateException thrown once state is saved, returns null instead of the
     * dialog.
     */
    fun showDialog(manager: FragmentManager): BottomCommonDialog? {
        return try {
            show(manager, "${System.currentTimeMillis()}")
            this
        } catch (ex: Exception) {
            null
        }
    }


    class DialogViewHolder(view: View) {
        private var rootView: View? = null
        private var views: SparseArray<View>? = null

        /**
         * A cache hit returns the stored view; a miss searches the root view and stores the result
         * under that id. The cast to T is unchecked.
         */
        fun <T : View> findView(@IdRes viewId: Int): T {
            var view = views!![viewId]
            if (view == null) {
                view = rootView?.findViewById<T>(viewId)
                views!!.put(viewId, view)
            }
            return view as T
        }

        /**
         * setTextColor2, setText2 and the other helpers all resolve the view through findView, so
         * they share its cache.
         */
        fun setTextColor2(viewId: Int, textColor: Int) {
            findView<TextView>(viewId).setTextColor(textColor)
        }

        fun setBackgroundResource2(viewId: Int, resId: Int) {
            findView<View>(viewId).setBackgroundResource(resId)
        }

        fun setBackgroundColor2(viewId: Int, resId: Int) {
            // The second argument is passed as a colour value, not as a resource id.
            findView<View>(viewId).setBackgroundColor(resId)
        }

        fun setText2(viewId: Int, text: String?) {
            findView<TextView>(viewId).text = text
        }

        /**
         * Set the click event of the view
         *
         * @param viewId   View ID
         * @param callback Invoked when the view is clicked
         */
        fun setOnClickListener2(viewId: Int, callback: () -> Unit) {
            // The view argument of the click is dropped and the plain lambda is invoked.
            findView<View>(viewId).setOnClickListener { callback.invoke() }
        }

        /**
         * Sets whether the view is visible.
         */
        fun setVisibility(@IdRes viewId: Int, visibility: Int) {
            val view = findView<View>(viewId)
            // The view is only written when its visibility actually changes.
            if (visibility != view.visibility) {
                view.visibility = visibility
            }
        }

        companion object {
            fun create(view: View): DialogViewHolder {
                return DialogViewHolder(view)
            }
        }

        /**
         * Holds the root view and starts with an empty id-to-view cache.
         */
        init {
            rootView = view
            views = SparseArray()
        }
    }
}
