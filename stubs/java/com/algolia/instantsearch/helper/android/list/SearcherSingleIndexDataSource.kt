// Stand-in for InstantSearch Android's paged data source
// (com.algolia.instantsearch.helper.android.list): pages of the searcher's hits for a PagedList.
package com.algolia.instantsearch.helper.android.list

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import com.algolia.instantsearch.helper.searcher.SearcherSingleIndex
import com.algolia.search.model.response.ResponseSearch
import kotlinx.coroutines.runBlocking

/**
 * Keys are hit offsets: a load asks the searcher for `requestedLoadSize` hits from the key on,
 * with the searcher's current query and filters. Each response is also set as the searcher's.
 */
class SearcherSingleIndexDataSource<T>(
    private val searcher: SearcherSingleIndex,
    private val transformer: (ResponseSearch.Hit) -> T
) : PageKeyedDataSource<Int, T>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        val response = load(0, params.requestedLoadSize)
        if (response == null) {
            callback.onResult(emptyList(), 0, 0, null, null)
            return
        }
        callback.onResult(response.hits.map(transformer), 0, response.nbHits, null, nextKey(0, response))
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        val response = load(params.key, params.requestedLoadSize)
        if (response == null) {
            callback.onResult(emptyList(), null)
            return
        }
        callback.onResult(response.hits.map(transformer), nextKey(params.key, response))
    }

    /** Loading starts at offset 0, so there is never anything before. */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) = Unit

    private fun nextKey(offset: Int, response: ResponseSearch): Int? =
        (offset + response.hits.size).takeIf { response.hits.isNotEmpty() && it < response.nbHits }

    private fun load(offset: Int, length: Int): ResponseSearch? = try {
        val response = runBlocking { searcher.search(offset, length) }
        mainHandler.post { searcher.response.value = response }
        response
    } catch (e: Exception) {
        Log.e("SearcherDataSource", "search failed", e)
        null
    }

    class Factory<T>(
        private val searcher: SearcherSingleIndex,
        private val transformer: (ResponseSearch.Hit) -> T
    ) : DataSource.Factory<Int, T>() {
        override fun create(): DataSource<Int, T> = SearcherSingleIndexDataSource(searcher, transformer)
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
