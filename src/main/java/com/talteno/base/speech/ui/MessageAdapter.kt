/*
 * Shows a list of strings, one item_message row per entry, from the caller's mutable list. The
 * list is read on every count and bind, so changes must be followed by a notify call.
 */
package com.talteno.base.speech.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import baselib.R

class MessageAdapter(private val data: MutableList<String>) :
    RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {
    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val data = this.data[position]
        holder.label.text = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false)
        return MessageViewHolder(view)
    }

    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Throws at holder creation if the row layout lacks message_text.
         */
        var label: TextView = itemView.findViewById<TextView>(R.id.message_text)!!
    }

}
