// Stand-in for InstantSearch Android's SearchBoxConnectorPagedList
// (com.algolia.instantsearch.helper.android.searchbox): a search box whose query reloads paged lists.
package com.algolia.instantsearch.helper.android.searchbox

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.algolia.instantsearch.core.searcher.Searcher
import com.algolia.instantsearch.helper.searchbox.SearchBoxConnector
import com.algolia.instantsearch.helper.searchbox.SearchMode

class SearchBoxConnectorPagedList<R>(
    searcher: Searcher<R>,
    val pagedList: List<LiveData<out PagedList<out Any>>>,
    searchMode: SearchMode = SearchMode.AsYouType
) : SearchBoxConnector<R>(searcher, searchMode) {

    /** The lists' data sources are dropped, so they load again from the first page. */
    override fun search() {
        pagedList.forEach { it.value?.dataSource?.invalidate() }
    }
}
