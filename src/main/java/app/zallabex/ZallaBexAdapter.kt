/*
 * Binds a fixed list to a RecyclerView. Each row's type field becomes its view type,
 * onCreateViewHolder picks the layout and holder for that type, and onBindViewHolder hands the row
 * to the holder's bind.
 */
package app.zallabex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talteno.phone.R
import com.talteno.phone.ui.blesports.data.BleZallaBexData

/** The sports home's rows by their type: 1 a record, 2 the banner, 3 a text link, any other an empty row. */
class ZallaBexAdapter(private val rows: List<BleZallaBexData>) : RecyclerView.Adapter<ZallaBexViewHolder>() {

    override fun getItemCount(): Int = rows.size

    /**
     * Because the view type is the row's own type, RecyclerView reuses a holder only for rows of
     * the same type.
     */
    override fun getItemViewType(position: Int): Int = rows[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZallaBexViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // attachToRoot is false because the RecyclerView attaches the view itself; parent only
            // supplies the layout params.
            1 -> RecordViewHolder(inflater.inflate(R.layout.item_zallabex_record, parent, false))
            2 -> BannerViewHolder(inflater.inflate(R.layout.item_zallabex_banner, parent, false))
            3 -> TextLinkViewHolder(inflater.inflate(R.layout.item_zallabex_text_link, parent, false))
            else -> EmptyViewHolder(inflater.inflate(R.layout.item_zallabex_empty, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ZallaBexViewHolder, position: Int) {
        // The holder's own class decides what it reads from the row; the adapter passes it on
        // unchanged.
        holder.bind(rows[position])
    }
}
