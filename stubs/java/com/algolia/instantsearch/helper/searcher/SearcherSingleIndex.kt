// Stand-in for InstantSearch's SearcherSingleIndex (com.algolia.instantsearch.helper.searcher):
// runs the query and the filters of its FilterState on one index.
package com.algolia.instantsearch.helper.searcher

import android.util.Log
import com.algolia.instantsearch.core.searcher.Searcher
import com.algolia.instantsearch.core.subscription.SubscriptionValue
import com.algolia.instantsearch.helper.filter.state.toFacetFilters
import com.algolia.search.client.Index
import com.algolia.search.model.Attribute
import com.algolia.search.model.response.ResponseSearch
import com.algolia.search.model.search.Query
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearcherSingleIndex(
    val index: Index,
    val query: Query = Query(),
    val isDisjunctiveFacetingEnabled: Boolean = true
) : Searcher<ResponseSearch> {

    override val response = SubscriptionValue<ResponseSearch?>(null)

    /** The refinements last taken from the connected FilterState. */
    @Volatile
    internal var filters: Map<Attribute, Set<String>> = emptyMap()

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var lastJob: Job? = null

    override fun setQuery(text: String?) {
        query.query = text
    }

    /** Searches off the main thread and sets response on it; a newer search cancels this one. */
    override fun searchAsync(): Job {
        lastJob?.cancel()
        return coroutineScope.launch {
            try {
                val result = withContext(Dispatchers.Default) { search() }
                response.value = result
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("SearcherSingleIndex", "search failed", e)
            }
        }.also { lastJob = it }
    }

    override suspend fun search(): ResponseSearch = search(null, null)

    /**
     * With disjunctive faceting, the values of a refined attribute are counted as if that
     * attribute were not refined, so its other values stay selectable.
     */
    internal suspend fun search(offset: Int?, length: Int?): ResponseSearch {
        val filters = filters
        val base = query.copy(offset = offset, length = length)
        val main = index.search(base.copy(facetFilters = filters.toFacetFilters()))
        if (!isDisjunctiveFacetingEnabled) return main
        val facets = main.facets.toMutableMap()
        filters.keys.filter { it in base.facets.orEmpty() }.forEach { attribute ->
            val others = index.search(
                base.copy(
                    facetFilters = (filters - attribute).toFacetFilters(),
                    facets = setOf(attribute),
                    page = 0,
                    hitsPerPage = 0,
                    offset = null,
                    length = null
                )
            )
            facets[attribute] = others.facets[attribute].orEmpty()
        }
        return main.copy(facets = facets)
    }

    override fun cancel() {
        coroutineScope.coroutineContext.cancelChildren()
    }
}
