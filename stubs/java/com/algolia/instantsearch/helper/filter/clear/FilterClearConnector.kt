// Stand-in for InstantSearch's filter clearing (com.algolia.instantsearch.helper.filter.clear):
// a clear action in the view empties the FilterState.
package com.algolia.instantsearch.helper.filter.clear

import com.algolia.instantsearch.core.connection.Connection
import com.algolia.instantsearch.core.connection.ConnectionImpl
import com.algolia.instantsearch.helper.filter.state.FilterState

class FilterClearConnector(val filterState: FilterState) : ConnectionImpl()

interface FilterClearView {
    var onClear: (() -> Unit)?
}

infix fun FilterClearConnector.connectView(view: FilterClearView): Connection {
    val filterState = this.filterState
    return object : ConnectionImpl() {
        override fun connect() {
            super.connect()
            view.onClear = { filterState.clear() }
        }

        override fun disconnect() {
            super.disconnect()
            view.onClear = null
        }
    }
}
