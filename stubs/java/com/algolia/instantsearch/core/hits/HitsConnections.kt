// Stand-in for InstantSearch's hits connection (com.algolia.instantsearch.core.hits): each
// response of the searcher goes through presenter into the view.
package com.algolia.instantsearch.core.hits

import com.algolia.instantsearch.core.connection.Connection
import com.algolia.instantsearch.core.connection.ConnectionImpl
import com.algolia.instantsearch.core.searcher.Searcher

fun <R, T> Searcher<R>.connectHitsView(adapter: HitsView<T>, presenter: (R) -> List<T>): Connection {
    val searcher = this
    return object : ConnectionImpl() {
        private val onResponse: (R?) -> Unit = { response ->
            if (response != null) adapter.setHits(presenter(response))
        }

        override fun connect() {
            super.connect()
            searcher.response.subscribePast(onResponse)
        }

        override fun disconnect() {
            super.disconnect()
            searcher.response.unsubscribe(onResponse)
        }
    }
}
