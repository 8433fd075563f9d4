/*
 * Shows SubOccasion entries in a RecyclerView. setData swaps the held list and redraws every row.
 * onCreateViewHolder inflates a row and gives it the listener passed to the constructor, and
 * onBindViewHolder hands the item at each position to the holder's own setData.
 */
package com.lorlavik.android.ui.catalog.suboccasions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.ItemSubOccasionBinding
import com.lorlavik.android.models.local.SubOccasion

class SubOccasionsAdapter(
    private val subOccasionClickListener: View.OnClickListener
) : RecyclerView.Adapter<SubOccasionsItem>() {

    private var items: List<SubOccasion> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubOccasionsItem {
        val binding = ItemSubOccasionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SubOccasionsItem(binding, subOccasionClickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SubOccasionsItem, position: Int) {
        holder.setData(items[position])
    }

    fun setData(items: List<SubOccasion>?) {
        // A null list keeps the current items but still forces a full refresh. A non-null list is
        // stored by reference rather than copied.
        if (items != null) {
            this.items = items
        }
        notifyDataSetChanged()
    }
}
