// Stand-in for InstantSearch's searcher/filter-state link (com.algolia.instantsearch.helper.searcher):
// the searcher takes the filters of the FilterState and searches again when they change.
package com.algolia.instantsearch.helper.searcher

import com.algolia.instantsearch.core.connection.Connection
import com.algolia.instantsearch.core.connection.ConnectionImpl
import com.algolia.instantsearch.helper.filter.state.FilterState
import com.algolia.search.model.Attribute

infix fun SearcherSingleIndex.connectFilterState(filterState: FilterState): Connection {
    val searcher = this
    return object : ConnectionImpl() {
        private val onChange: (Map<Attribute, Set<String>>) -> Unit = {
            searcher.filters = it
            searcher.searchAsync()
        }

        override fun connect() {
            super.connect()
            searcher.filters = filterState.facets.value
            filterState.facets.subscribe(onChange)
        }

        override fun disconnect() {
            super.disconnect()
            filterState.facets.unsubscribe(onChange)
        }
    }
}
