/*
 * Feeds a RecyclerView with the engagements of one Format, one image-and-text row each. setData
 * stores the format, takes its engagement list and redraws every row. Rows are bound only after a
 * format has been set.
 */
package com.lorlavik.android.ui.product.engagements

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.ItemImageTextBinding
import com.lorlavik.android.models.local.product.format.Engagement
import com.lorlavik.android.models.local.product.format.Format

class EngagementAdapter(val activity: Activity) :
    RecyclerView.Adapter<EngagementsItem>() {
    private var items: List<Engagement> = ArrayList()
    private var format: Format? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EngagementsItem {
        val binding =
            ItemImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EngagementsItem(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: EngagementsItem, position: Int) {
        if (format != null) holder.setData(items[position], activity)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(format: Format) {
        this.format = format
        // When the format has no engagement list, the earlier list is kept, so the old rows stay
        // on screen.
        items = format.engagements ?: items
        notifyDataSetChanged()
    }
}
