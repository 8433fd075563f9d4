// Stand-in for InstantSearch's StatsConnector (com.algolia.instantsearch.helper.stats): the
// figures of the searcher's last response.
package com.algolia.instantsearch.helper.stats

import com.algolia.instantsearch.core.connection.ConnectionImpl
import com.algolia.instantsearch.core.subscription.SubscriptionValue
import com.algolia.instantsearch.helper.searcher.SearcherSingleIndex
import com.algolia.search.model.response.ResponseSearch

data class ResponseStats(val nbHits: Int, val page: Int, val nbPages: Int, val hitsPerPage: Int, val query: String)

class StatsConnector(val searcher: SearcherSingleIndex) : ConnectionImpl() {

    val stats = SubscriptionValue<ResponseStats?>(null)

    private val onResponse: (ResponseSearch?) -> Unit = { response ->
        stats.value = response?.let { ResponseStats(it.nbHits, it.page, it.nbPages, it.hitsPerPage, it.query) }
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
