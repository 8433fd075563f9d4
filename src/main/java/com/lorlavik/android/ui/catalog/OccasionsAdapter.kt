/*
 * Feeds a list of Occasion rows to a RecyclerView, creating an OccasionsItem per view and giving
 * each one the shared click listener. Items start empty and are replaced as a whole through
 * setData. During binding, each row is told whether it sits at position 0.
 */
package com.lorlavik.android.ui.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.ItemOccasionBinding
import com.lorlavik.android.models.local.Occasion

class OccasionsAdapter(
    private val occasionClickListener: View.OnClickListener
) : RecyclerView.Adapter<OccasionsItem>() {

    /**
     * Replaced by reference in setData and never changed in place.
     */
    private var items: List<Occasion>

    init {
        items = ArrayList()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: OccasionsItem, position: Int) {
        // Only position 0 is flagged as first, so only that row gets the top margin.
        holder.setData(items[position], position == 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OccasionsItem {
        val binding = ItemOccasionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OccasionsItem(binding, occasionClickListener)
    }

    fun setData(items: List<Occasion>?) {
        if (items != null) {
            this.items = items
        }
        // Runs even when a null argument leaves the old list in place, so the rows are redrawn
        // either way.
        notifyDataSetChanged()
    }
}
