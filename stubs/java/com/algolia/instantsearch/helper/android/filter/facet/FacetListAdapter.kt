// Stand-in for InstantSearch Android's FacetListAdapter (com.algolia.instantsearch.helper.android.filter.facet):
// a RecyclerView adapter showing facet values, each row reporting its clicks as a selection.
package com.algolia.instantsearch.helper.android.filter.facet

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.algolia.instantsearch.core.selectable.list.SelectableItem
import com.algolia.instantsearch.helper.filter.facet.FacetListView
import com.algolia.search.model.search.Facet

class FacetListAdapter(
    private val factory: FacetListViewHolder.Factory
) : ListAdapter<SelectableItem<Facet>, FacetListViewHolder>(DiffCallback), FacetListView {

    override var onSelection: ((Facet) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacetListViewHolder =
        factory.createViewHolder(parent)

    override fun onBindViewHolder(holder: FacetListViewHolder, position: Int) {
        val (facet, selected) = getItem(position)
        holder.bind(facet, selected, View.OnClickListener { onSelection?.invoke(facet) })
    }

    override fun setItems(items: List<SelectableItem<Facet>>) {
        submitList(items)
    }

    private object DiffCallback : DiffUtil.ItemCallback<SelectableItem<Facet>>() {
        override fun areItemsTheSame(oldItem: SelectableItem<Facet>, newItem: SelectableItem<Facet>) =
            oldItem.first.value == newItem.first.value

        override fun areContentsTheSame(oldItem: SelectableItem<Facet>, newItem: SelectableItem<Facet>) =
            oldItem == newItem
    }
}
