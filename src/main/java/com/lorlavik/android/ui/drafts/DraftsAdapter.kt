/*
 * RecyclerView adapter for a list of Draft rows. It inflates an ItemDraftBinding per holder and
 * passes both click callbacks to each DraftsItem, which binds the draft at each position.
 */
package com.lorlavik.android.ui.drafts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.databinding.ItemDraftBinding
import com.lorlavik.android.models.local.Draft

class DraftsAdapter(
    private val itemClickListener: (draft: Draft, position: Int) -> Unit,
    private val moreActionsClickListener: (draft: Draft, position: Int) -> Unit,
    private val context: Context
) : RecyclerView.Adapter<DraftsItem>() {

    /**
     * setData swaps the whole list rather than editing it in place.
     */
    var items: List<Draft> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraftsItem {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemDraftBinding.inflate(inflater, parent, false)
        return DraftsItem(binding, context, itemClickListener, moreActionsClickListener)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DraftsItem, position: Int) {
        holder.setData(items[position], position)
    }

    fun setData(items: List<Draft>) {
        this.items = items
        // Every row is rebound because no diff is computed; each holder receives the position it
        // is bound at, and its click callbacks report that position.
        notifyDataSetChanged()
    }
}
