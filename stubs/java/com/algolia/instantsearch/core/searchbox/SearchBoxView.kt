// Stand-in for InstantSearch's search box view (com.algolia.instantsearch.core.searchbox).
package com.algolia.instantsearch.core.searchbox

interface SearchBoxView {
    var onQueryChanged: ((String) -> Unit)?
    var onQuerySubmitted: ((String) -> Unit)?

    fun setText(text: String, submitQuery: Boolean = false)
}
