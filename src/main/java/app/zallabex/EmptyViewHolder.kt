package app.zallabex

import android.view.View
import com.talteno.phone.ui.blesports.data.BleZallaBexData

/**
 * A row holder whose bind does nothing, leaving the inflated view unchanged.
 */
class EmptyViewHolder(view: View) : ZallaBexViewHolder(view) {
    override fun bind(data: BleZallaBexData) {
    }
}
