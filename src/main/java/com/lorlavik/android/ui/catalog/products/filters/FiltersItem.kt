/*
 * Binds one filter row: it sets the title, builds a fresh tags adapter for the filter's tags, and
 * lets a tap on the row switch the tags between a one-line horizontal strip and a wrapped layout.
 * Before the tags reach the adapter, each tag is given the filter name. The adapter then receives
 * that name and the shared selection list.
 */
package com.lorlavik.android.ui.catalog.products.filters

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.lorlavik.android.R
import com.lorlavik.android.databinding.ItemFilterBinding
import com.lorlavik.android.models.local.Filter
import com.lorlavik.android.ui.catalog.products.filters.tags.TagsAdapter

class FiltersItem(val binding: ItemFilterBinding, val onTagClick: View.OnClickListener): RecyclerView.ViewHolder(
        binding.root) {
    var filter: Filter? = null
    /**
     * Only the row click flips this value; setData does not change it.
     */
    var isTagsOpen: Boolean = false
    var list = mutableListOf<Int>()
    lateinit var tagsAdapter: TagsAdapter
    
    
    fun setData(filter: Filter,tagsList: MutableList<Int>){
        this.filter = filter
        list = tagsList
        // A new adapter is made on every bind, so tag state from a filter shown earlier in this
        // holder is not carried over.
        tagsAdapter = TagsAdapter(onTagClick)
        // toggles between a single horizontal row and a wrapped flexbox layout
        binding.root.setOnClickListener(View.OnClickListener { view ->
            if(isTagsOpen){
                isTagsOpen = false
                binding.chevronFilter.setImageResource(R.drawable.chevron_right)
                binding.tagsList.setLayoutManager(LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false))
                binding.tagsList.setAdapter(tagsAdapter)
            }else{
                isTagsOpen = true
                binding.chevronFilter.setImageResource(R.drawable.chevron_down)
                var layoutManager = FlexboxLayoutManager(binding.root.context)
                layoutManager.flexDirection = FlexDirection.ROW
                binding.tagsList.setLayoutManager(layoutManager)
                binding.tagsList.setAdapter(tagsAdapter)
            }
        })
        // The row view carries its Filter as its view tag.
        binding.root.setTag(filter)
        binding.titleOpenFilter.setText(filter.name)

        // Each bind starts with the tags in the collapsed horizontal strip.
        binding.tagsList.setLayoutManager(LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false))
        binding.tagsList.setAdapter(tagsAdapter)

        // set filter to tag
        filter.tags?.forEach {tag->
            tag.filterName = filter.name
        }

        // set filter in adapter
        tagsAdapter.typeFilter = filter.name //display button color img and text

        // The selection list passed here is the same instance that the filters adapter holds, so
        // tag toggles change it in place.
        tagsAdapter.setData(filter.tags, filter.name, tagsList)
    }
    
    
}
