// Stand-in for InstantSearch's hits view (com.algolia.instantsearch.core.hits).
package com.algolia.instantsearch.core.hits

interface HitsView<T> {
    fun setHits(hits: List<T>)
}
