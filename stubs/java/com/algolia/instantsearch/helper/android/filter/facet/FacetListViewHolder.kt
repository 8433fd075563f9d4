// Stand-in for InstantSearch Android's facet row (com.algolia.instantsearch.helper.android.filter.facet).
package com.algolia.instantsearch.helper.android.filter.facet

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.algolia.search.model.search.Facet

abstract class FacetListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: Facet, selected: Boolean, onClickListener: View.OnClickListener)

    interface Factory {
        fun createViewHolder(parent: ViewGroup): FacetListViewHolder
    }
}
