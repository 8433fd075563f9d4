// Stand-in for InstantSearch Android's filter/paged-list link
// (com.algolia.instantsearch.helper.android.filter.state): a filter change reloads the list.
package com.algolia.instantsearch.helper.android.filter.state

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.algolia.instantsearch.core.connection.Connection
import com.algolia.instantsearch.core.connection.ConnectionImpl
import com.algolia.instantsearch.helper.filter.state.FilterState
import com.algolia.search.model.Attribute

infix fun <T> FilterState.connectPagedList(pagedList: LiveData<out PagedList<T>>): Connection {
    val filterState = this
    return object : ConnectionImpl() {
        /**
         * Only facet changes reload the list here, unlike InstantSearch, which reloads on any
         * filter change.
         */
        private val onChange: (Map<Attribute, Set<String>>) -> Unit = {
            pagedList.value?.dataSource?.invalidate()
        }

        override fun connect() {
            super.connect()
            filterState.facets.subscribe(onChange)
        }

        override fun disconnect() {
            super.disconnect()
            filterState.facets.unsubscribe(onChange)
        }
    }
}
