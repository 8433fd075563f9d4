package com.lorlavik.android.viewmodels

import androidx.lifecycle.ViewModel

import com.algolia.instantsearch.core.connection.ConnectionHandler
import com.algolia.instantsearch.helper.searchbox.SearchBoxConnector
import com.algolia.instantsearch.helper.searcher.SearcherSingleIndex
import com.algolia.search.client.ClientSearch
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.IndexName

import io.ktor.client.features.logging.LogLevel

/**
 * Search suggestions of the catalog: the searcher and its search box live as long as this
 * ViewModel, and are released in onCleared.
 */
class SuggestionsViewModel : ViewModel() {

    val client = ClientSearch(ApplicationID("YOUR_APPLICATION_ID"), APIKey("YOUR_SEARCH_API_KEY"), LogLevel.NONE)
    val index = client.initIndex(IndexName("prod_suggestions"))
    val searcher = SearcherSingleIndex(index)
    val searchBox = SearchBoxConnector(searcher)
    private val connection = ConnectionHandler(searchBox)

    override fun onCleared() {
        super.onCleared()
        searcher.cancel()
        connection.clear()
    }
}
