/*
 * Adapts an AndroidX SearchView to the InstantSearch SearchBoxView contract. Each text change goes
 * first to onQueryChanged, when one is set, and then to callbackChanged, while a submit goes to
 * callbackSubmitted. setText writes the query into the view without submitting it, whatever
 * submitQuery says.
 */
package com.lorlavik.android.ui.catalog.search

import androidx.appcompat.widget.SearchView

import com.algolia.instantsearch.core.searchbox.SearchBoxView

class SearchBoxViewResults(
    val searchView: SearchView,
    val callbackSubmitted : (String) -> Unit,
    val callbackChanged: (String) -> Unit
) : SearchBoxView {

    override fun setText(text: String, submitQuery: Boolean) {
        searchView.setQuery(text, false)
    }

    override var onQueryChanged: ((String) -> Unit)? = null
    override var onQuerySubmitted: ((String) -> Unit)? = null

    init {
        searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                callbackSubmitted(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                onQueryChanged?.invoke(newText)
                callbackChanged(newText)
                return false
            }
        })
    }
}
