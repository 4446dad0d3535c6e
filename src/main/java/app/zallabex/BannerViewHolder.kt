/*
 * Shows a sports banner row and opens its action on tap. bind parses bannerJson again on each call
 * and ignores the passed data. It loads an image through Glide, or shows a default drawable, and
 * then sets the click listener. openAction sends values starting with "http" to WebActivity and
 * sends anything else to an ACTION_VIEW intent.
 */
package app.zallabex

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.talteno.base.utils.LawkLogger
import com.talteno.base.web.WebActivity
import com.talteno.phone.R
import com.talteno.phone.ui.blesports.data.BleZallaBexData
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class BannerViewHolder(view: View) : ZallaBexViewHolder(view) {

    val logTag = "BannerAViewHolder"

    val eventName = "SPORTS_HOME_BANNER"

    val requestManager: RequestManager = Glide.with(itemView.context)

    var bannerImage: ImageView = view.findViewById(R.id.iv_banner)

    val bannerJson = JSONObject()

    /**
     * Only title and action are put here, so bind finds no "img" key and shows the default
     * drawable unless bannerJson gains one.
     */
    init {
        bannerJson.put("title", itemView.context.getString(R.string.sports_banner_title))
        bannerJson.put("action", itemView.context.getString(R.string.sports_banner_action))
    }

    override fun bind(data: BleZallaBexData) {
        LawkLogger.logWarn(logTag, "$eventName:${bannerJson.toString()}")
        var bannerImg: String? = null
        // Ref holders let the click listener read the title and action as they stand when bind
        // finishes.
        val action = Ref.ObjectRef<String>()
        action.element = itemView.context.getString(R.string.sports_banner_action)
        val title = Ref.ObjectRef<String>()
        title.element = itemView.context.getString(R.string.sports_banner_title)
        try {
            val json = JSONObject(bannerJson.toString())
            if (json.has("img")) {
                val imgS = json.getString("img")
                bannerImg = imgS
            }
            if (json.has("title")) {
                val titleS = json.getString("title")
                if (!TextUtils.isEmpty(titleS)) {
                    title.element = titleS
                }
            }
            if (json.has("action")) {
                val actionS = json.getString("action")
                if (!TextUtils.isEmpty(actionS)) {
                    action.element = actionS
                }
            }
            // Without an image, the action is reset to the resource default, which overrides any
            // action read from the JSON.
            if (bannerImg.isNullOrEmpty()) {
                action.element = itemView.context.getString(R.string.sports_banner_action)
                bannerImage.setImageResource(R.drawable.sports_banner_default)
            } else {
                requestManager.load(bannerImg).into(bannerImage)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        itemView.setOnClickListener { openAction(it, action, title) }
    }

    private fun openAction(
        v: View,
        action: Ref.ObjectRef<String>,
        title: Ref.ObjectRef<String>,
    ) {
        itemView
            .context
            ?.let {
                // Any value beginning "http", https included, opens in WebActivity with the title;
                // any other string is parsed as a Uri and launched with ACTION_VIEW.
                if (action.element.startsWith("http")) {
                    WebActivity.launcher.open(
                        it,
                        action.element,
                        title.element
                    )
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(action.element))
                    itemView.context.startActivity(intent)
                }
            }
    }
}
