/*
 * Base row holder; each subclass fills its views and click handlers from one BleZallaBexData in
 * bind.
 */
package app.zallabex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talteno.phone.ui.blesports.data.BleZallaBexData

abstract class ZallaBexViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: BleZallaBexData)
}
