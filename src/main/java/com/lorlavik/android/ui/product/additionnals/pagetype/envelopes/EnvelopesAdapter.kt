/*
 * Feeds envelope entries to a RecyclerView as EnvelopesItem rows, and each row gets the one click
 * listener given at construction. setData replaces the whole list, and each call redraws every
 * row, so selection flags stored on the TypeEnvelope objects appear after each update.
 */
package com.lorlavik.android.ui.product.additionnals.pagetype.envelopes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.databinding.ItemEnvelopeBinding
import com.lorlavik.android.models.local.product.format.additionnal.TypeEnvelope

class EnvelopesAdapter(
    private val envelopeClickListener: View.OnClickListener
) :
    RecyclerView.Adapter<EnvelopesItem>() {
    private var items: List<TypeEnvelope> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnvelopesItem {
        return EnvelopesItem(
            ItemEnvelopeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), envelopeClickListener
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: EnvelopesItem, position: Int) {
        holder.setData(items[position], position)
    }

    /**
     * A null argument leaves the current items in place but still redraws every row.
     */
    fun setData(Items: List<TypeEnvelope>?) {
        if (Items != null)
            items = Items
        notifyDataSetChanged()
    }
}
