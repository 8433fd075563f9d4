/*
 * Shows the tags of one filter and keeps their selection in a caller-supplied list of tag ids. A
 * bound tag is shown as selected when its id is in that list. Its click callback adds the id if it
 * is absent and removes it if it is present.
 */
package com.lorlavik.android.ui.catalog.products.filters.tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.databinding.ItemTagBinding
import com.lorlavik.android.models.local.product.Tag

class TagsAdapter(val onTagClick: View.OnClickListener) : RecyclerView.Adapter<TagsItem>() {
    private var items = listOf<Tag>()
    
    var typeFilter = ""
    var tagsList: MutableList<Int> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagsItem {
        val binding = ItemTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagsItem(binding, onTagClick)
    }
    
    override fun getItemCount(): Int = items.size
    
    override fun onBindViewHolder(holder: TagsItem, position: Int) {
        var tag: Tag = items[position]
        holder.setData(tag, tagsList.contains(tag.id), typeFilter) {
            if(tagsList.contains(tag.id)) {
                tagsList.remove(tag.id)
            }else tagsList.add(tag.id)
        }
    }
    
    fun setData(it: List<Tag>?, typeFilter: String, tagsList: MutableList<Int>) {
        // With a null list nothing is updated, not even the selection list, yet the rows are still
        // refreshed.
        it?.let {
            // A blank name keeps the type set earlier; FiltersItem assigns typeFilter before
            // calling this method.
            if(typeFilter.isNotBlank()) this.typeFilter = typeFilter // display button color img and text
            this.tagsList = tagsList
            items = it
        }
        
        notifyDataSetChanged()
    }
}
