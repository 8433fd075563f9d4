// Stand-in for InstantSearch's facet list view (com.algolia.instantsearch.helper.filter.facet).
package com.algolia.instantsearch.helper.filter.facet

import com.algolia.instantsearch.core.selectable.list.SelectableItem
import com.algolia.search.model.search.Facet

interface FacetListView {
    /** Called with the facet the user picked. */
    var onSelection: ((Facet) -> Unit)?

    fun setItems(items: List<SelectableItem<Facet>>)
}
