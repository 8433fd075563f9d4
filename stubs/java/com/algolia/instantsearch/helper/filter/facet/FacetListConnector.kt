// Stand-in for InstantSearch's FacetListConnector (com.algolia.instantsearch.helper.filter.facet):
// the facet values of one attribute from the searcher's responses, and their selection kept in
// the FilterState.
package com.algolia.instantsearch.helper.filter.facet

import com.algolia.instantsearch.core.connection.ConnectionImpl
import com.algolia.instantsearch.core.selectable.list.SelectionMode
import com.algolia.instantsearch.core.subscription.SubscriptionValue
import com.algolia.instantsearch.helper.filter.state.FilterState
import com.algolia.instantsearch.helper.searcher.SearcherSingleIndex
import com.algolia.search.model.Attribute
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Facet

class FacetListConnector(
    val searcher: SearcherSingleIndex,
    val filterState: FilterState,
    val attribute: Attribute,
    val selectionMode: SelectionMode = SelectionMode.Multiple
) : ConnectionImpl() {

    internal val items = SubscriptionValue<List<Facet>>(emptyList())
    internal val selections = SubscriptionValue<Set<String>>(emptySet())

    private val onResponse: (ResponseSearch?) -> Unit = { response ->
        if (response != null) items.value = response.facets[attribute].orEmpty()
    }
    private val onFilters: (Map<Attribute, Set<String>>) -> Unit = { filters ->
        selections.value = filters[attribute].orEmpty()
    }

    /** Toggles value as selectionMode says and writes the selection to the FilterState. */
    internal fun select(value: String) {
        val current = selections.value
        val next = when (selectionMode) {
            SelectionMode.Single -> if (value in current) emptySet() else setOf(value)
            SelectionMode.Multiple -> if (value in current) current - value else current + value
        }
        filterState.set(attribute, next)
    }

    override fun connect() {
        super.connect()
        searcher.query.facets = searcher.query.facets.orEmpty() + attribute
        searcher.response.subscribePast(onResponse)
        filterState.facets.subscribePast(onFilters)
    }

    override fun disconnect() {
        super.disconnect()
        searcher.response.unsubscribe(onResponse)
        filterState.facets.unsubscribe(onFilters)
    }
}
