// Stand-in for InstantSearch's SearchBoxConnector (com.algolia.instantsearch.helper.searchbox):
// while connected, the text typed (or submitted) in the view becomes the searcher's query.
package com.algolia.instantsearch.helper.searchbox

import com.algolia.instantsearch.core.connection.Connection
import com.algolia.instantsearch.core.connection.ConnectionImpl
import com.algolia.instantsearch.core.searchbox.SearchBoxView
import com.algolia.instantsearch.core.searcher.Searcher
import com.algolia.instantsearch.core.subscription.SubscriptionValue

enum class SearchMode {
    /** Every change of the text searches. */
    AsYouType,

    /** Only a submitted text searches. */
    OnSubmit
}

open class SearchBoxConnector<R>(
    val searcher: Searcher<R>,
    val searchMode: SearchMode = SearchMode.AsYouType
) : ConnectionImpl() {

    /** The text last typed in the connected view. */
    val query = SubscriptionValue<String?>(null)

    internal fun onText(text: String?, submitted: Boolean) {
        query.value = text
        if (isConnected && (submitted || searchMode == SearchMode.AsYouType)) {
            searcher.setQuery(text)
            search()
        }
    }

    protected open fun search() {
        searcher.searchAsync()
    }
}

fun SearchBoxConnector<*>.connectView(view: SearchBoxView): Connection {
    val connector = this
    return object : ConnectionImpl() {
        override fun connect() {
            super.connect()
            view.onQueryChanged = { connector.onText(it, false) }
            view.onQuerySubmitted = { connector.onText(it, true) }
            connector.query.value?.let { view.setText(it) }
        }

        override fun disconnect() {
            super.disconnect()
            view.onQueryChanged = null
            view.onQuerySubmitted = null
        }
    }
}
