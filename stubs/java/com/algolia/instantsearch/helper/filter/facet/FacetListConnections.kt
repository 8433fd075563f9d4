// Stand-in for InstantSearch's facet list/view link (com.algolia.instantsearch.helper.filter.facet):
// the view shows the values with their selection, and a pick in the view toggles the selection.
package com.algolia.instantsearch.helper.filter.facet

import com.algolia.instantsearch.core.connection.Connection
import com.algolia.instantsearch.core.connection.ConnectionImpl
import com.algolia.search.model.search.Facet

fun FacetListConnector.connectView(view: FacetListView, presenter: FacetListPresenter? = null): Connection {
    val connector = this
    return object : ConnectionImpl() {
        private val onItems: (List<Facet>) -> Unit = { refresh() }
        private val onSelections: (Set<String>) -> Unit = { refresh() }

        private fun refresh() {
            val selected = connector.selections.value
            val items = connector.items.value.map { it to (it.value in selected) }
            view.setItems(presenter?.invoke(items) ?: items)
        }

        override fun connect() {
            super.connect()
            view.onSelection = { facet -> connector.select(facet.value) }
            connector.items.subscribe(onItems)
            connector.selections.subscribePast(onSelections)
        }

        override fun disconnect() {
            super.disconnect()
            view.onSelection = null
            connector.items.unsubscribe(onItems)
            connector.selections.unsubscribe(onSelections)
        }
    }
}
