/*
 * Lists product filters, each row showing its own tag list, and hands every row the same
 * selected-tag id list, so tag clicks in any filter update one selection that the caller owns.
 */
package com.lorlavik.android.ui.catalog.products.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.databinding.ItemFilterBinding
import com.lorlavik.android.models.local.Filter

class FiltersAdapter(val onTagClick: View.OnClickListener) : RecyclerView.Adapter<FiltersItem>() {
    private var items =
        listOf<Filter>()
    var tagsList: MutableList<Int> = mutableListOf()
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersItem {
        val binding = ItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FiltersItem(binding, onTagClick)
    }
    
    override fun getItemCount(): Int = items.size
    
    override fun onBindViewHolder(holder: FiltersItem, position: Int) {
        holder.setData(items[position], tagsList)
    }
    
    /**
     * A null filter list keeps the rows already shown. The selection list is still replaced, and
     * every row is rebound.
     */
    fun setData(it: List<Filter>?, tagsList: MutableList<Int>) {
        this.tagsList = tagsList
        it?.let {
            items = it
        }
        notifyDataSetChanged()
    }
    
    override fun onViewRecycled(holder: FiltersItem) {
        super.onViewRecycled(holder)
    }
}
