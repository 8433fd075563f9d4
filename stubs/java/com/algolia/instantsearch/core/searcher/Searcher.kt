// Stand-in for InstantSearch's searcher contract (com.algolia.instantsearch.core.searcher).
package com.algolia.instantsearch.core.searcher

import com.algolia.instantsearch.core.subscription.SubscriptionValue
import kotlinx.coroutines.Job

interface Searcher<R> {
    /** The last response, set on the main thread. */
    val response: SubscriptionValue<R?>

    fun setQuery(text: String?)

    fun searchAsync(): Job

    suspend fun search(): R

    fun cancel()
}
