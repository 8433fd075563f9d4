/*
 * Passes the search term into the ResultsViewModel constructor for ViewModelProvider.
 */
package com.lorlavik.android.ui.catalog.search.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lorlavik.android.viewmodels.ResultsViewModel

/**
 * Builds the ResultsViewModel of one search term.
 */
class ResultsViewModelFactory(private val term: String) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked, so every request gets a new ResultsViewModel for term.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ResultsViewModel(term) as T
}
