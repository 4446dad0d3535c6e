/*
 * Shows a message row; tapping it opens a Flutter page and passes the data's action uri as the
 * "_uri" extra.
 */
package app.zallabex

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.obraria.phone.flutter.FlutterPageActivity
import com.talteno.phone.R
import com.talteno.phone.ui.blesports.data.BleZallaBexData

class TextLinkViewHolder(view: View) :
    ZallaBexViewHolder(view) {
    var messageView: TextView = view.findViewById(R.id.tv_title)


    override fun bind(data: BleZallaBexData) {
        messageView.text = data.message
        itemView.setOnClickListener {
            onMessageClick(it, data)
        }
    }

    private fun onMessageClick(v: View, data: BleZallaBexData) {
        val context = itemView.context
        val intent = Intent(context, FlutterPageActivity::class.java)
        // The !! throws NullPointerException on tap when the data has no action, so this holder
        // needs data that has one.
        val action = data.action!!
        intent.putExtra("_uri", action.uri)
        context.startActivity(intent)
    }
}
