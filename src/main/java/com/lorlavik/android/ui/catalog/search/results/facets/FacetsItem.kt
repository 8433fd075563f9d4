/*
 * Draws one row of an Algolia InstantSearch facet list. The nested Factory inflates the item
 * layout and wraps it in a FacetsItem. The list then calls bind for each facet, passing whether it
 * is selected and the click listener to attach.
 */
package com.lorlavik.android.ui.catalog.search.results.facets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.algolia.instantsearch.helper.android.filter.facet.FacetListViewHolder
import com.algolia.search.model.search.Facet
import com.lorlavik.android.databinding.ItemFacetsBinding

class FacetsItem(val binding: ItemFacetsBinding) :
    FacetListViewHolder(binding.root) {


    override fun bind(facet: Facet, selected: Boolean, onClickListener: View.OnClickListener) {
        with(binding.root) {
            setOnClickListener(onClickListener)
            binding.textFilter.text = facet.value
            // This is set on every bind because holders are recycled, so a reused row would
            // otherwise keep the previous facet's selection.
            isSelected = selected
        }
    }

    object Factory : FacetListViewHolder.Factory {

        override fun createViewHolder(parent: ViewGroup): FacetListViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemFacetsBinding.inflate(inflater, parent, false)
            return FacetsItem(binding)
        }
    }
}
