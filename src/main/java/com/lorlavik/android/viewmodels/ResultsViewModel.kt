/*
 * Builds a paged, faceted product search for one search term and exposes it to the UI as LiveData.
 * A single SearcherSingleIndex runs the query; the paged-list data source factory turns each hit's
 * JSON into a Result, and LivePagedListBuilder wraps that factory into the products LiveData. Four
 * facet-list connectors share one FilterState. The init block links the search box, stats, facets
 * and filter state to the searcher and to the paged list, so new text or a filter change reloads
 * the pages. All of these links sit in one ConnectionHandler, which onCleared tears down after
 * cancelling the searcher.
 */
package com.lorlavik.android.viewmodels

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.algolia.instantsearch.core.connection.ConnectionHandler
import com.algolia.instantsearch.core.selectable.list.SelectionMode
import com.algolia.instantsearch.helper.android.filter.clear.FilterClearViewImpl
import com.algolia.instantsearch.helper.android.filter.state.connectPagedList
import com.algolia.instantsearch.helper.android.list.SearcherSingleIndexDataSource
import com.algolia.instantsearch.helper.android.searchbox.SearchBoxConnectorPagedList
import com.algolia.instantsearch.helper.filter.clear.FilterClearConnector
import com.algolia.instantsearch.helper.filter.clear.connectView
import com.algolia.instantsearch.helper.filter.facet.FacetListConnector
import com.algolia.instantsearch.helper.filter.facet.FacetListPresenterImpl
import com.algolia.instantsearch.helper.filter.facet.FacetSortCriterion
import com.algolia.instantsearch.helper.filter.state.FilterState
import com.algolia.instantsearch.helper.searcher.connectFilterState
import com.algolia.instantsearch.helper.searcher.SearcherSingleIndex
import com.algolia.instantsearch.helper.stats.StatsConnector
import com.algolia.search.client.ClientSearch
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.Attribute
import com.algolia.search.model.IndexName
import com.algolia.search.model.search.Query
import com.lorlavik.android.models.local.Result

import io.ktor.client.features.logging.LogLevel

import kotlinx.serialization.json.JsonNull

import org.json.JSONObject

class ResultsViewModel(private val term: String) : ViewModel() {

    val client = ClientSearch(ApplicationID("YOUR_APPLICATION_ID"), APIKey("YOUR_SEARCH_API_KEY"), LogLevel.NONE)
    val index = client.initIndex(IndexName("prod_products"))
    val searcher = SearcherSingleIndex(index, query = Query(term))
    /**
     * Maps one search hit to a Result. Each field's JSON element prints with its surrounding
     * quotes, so they are stripped before parsing: for "ptid": "42" the text "\"42\"" becomes "42"
     * and then 42. Text that is not numeric makes toInt or toLong throw.
     */
    val dataSourceFactory = SearcherSingleIndexDataSource.Factory(searcher) {
        val jsonFinition = it.json["finition"]
        var title: String? = null
        var color: String? = null

        // A JSON null finition leaves both label fields null.
        if (jsonFinition != JsonNull) {
            val json = JSONObject(jsonFinition.toString())
            // The label is set only when both title and color are present; if either is missing,
            // both stay null.
            if (json.has("title") && json.has("color")) {
                title = json.getString("title")
                color = json.getString("color")
            }
        }

        Result(
                ptid = it.json["ptid"].toString().replace("\"", "").toInt(),
                tid = it.json["tid"].toString().replace("\"", "").toLong(),
                name = it.json["name"].toString().replace("\"", ""),
                preview = it.json["preview_2x"].toString().replace("\"", ""),
                new = it.json["new"].toString().toInt(),
                labelText = title,
                labelColor = color
        )
    }
    /**
     * Each page that the data source loads from the searcher holds 50 hits.
     */
    val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(50)
            .build()

    val products: LiveData<PagedList<Result>> = LivePagedListBuilder(dataSourceFactory, pagedListConfig).build()
    /**
     * Ties the search box to the searcher and to products, so a new query text starts a search and
     * refreshes the paged list.
     */
    val searchBox = SearchBoxConnectorPagedList(searcher, listOf(products))
    val stats = StatsConnector(searcher)
    val filterState = FilterState()
    /**
     * The occasion facet allows only one selected value at a time. The other three facets use the
     * connector's default selection mode.
     */
    val facetListOccasion = FacetListConnector(searcher, filterState, Attribute("occasion.name"), selectionMode = SelectionMode.Single)
    val facetListCategory = FacetListConnector(searcher, filterState, Attribute("sous_occasion.name"))
    val facetListFormat = FacetListConnector(searcher, filterState, Attribute("format.name"))
    val facetListNbPictures = FacetListConnector(searcher, filterState, Attribute("nb_pictures"))
    private val connection = ConnectionHandler(
            facetListOccasion,
            facetListCategory,
            facetListFormat,
            facetListNbPictures,
            searcher connectFilterState filterState
    )

    /**
     * Shows facet values with the highest hit count first, breaks ties by refined state, and lists
     * at most 100 values.
     */
    val occasionPresenter = FacetListPresenterImpl(
            sortBy = listOf(FacetSortCriterion.CountDescending, FacetSortCriterion.IsRefined),
            limit = 100
    )
    val categoryPresenter = FacetListPresenterImpl(
            sortBy = listOf(FacetSortCriterion.CountDescending, FacetSortCriterion.IsRefined),
            limit = 100
    )
    val formatPresenter = FacetListPresenterImpl(
            sortBy = listOf(FacetSortCriterion.CountDescending, FacetSortCriterion.IsRefined),
            limit = 100
    )
    val nbPicturesPresenter = FacetListPresenterImpl(
            sortBy = listOf(FacetSortCriterion.CountDescending, FacetSortCriterion.IsRefined),
            limit = 100
    )

    init {
        connection += searchBox
        connection += stats
        connection += facetListOccasion
        connection += facetListCategory
        connection += facetListFormat
        connection += facetListNbPictures
        connection += searcher connectFilterState filterState
        // A change to filterState invalidates products, so the paged list refetches with the new
        // filters.
        connection += filterState connectPagedList products
    }

    /**
     * Cancels any running search, then disconnects every connection made in init and in onReset.
     */
    override fun onCleared() {
        super.onCleared()
        searcher.cancel()
        connection.clear()
    }

    /**
     * Links a filter-clear connector to the given view, so acting on that view clears filterState.
     * That clear in turn reloads products through the connection made in init.
     */
    fun onReset(view: View) {
        val filterClear = FilterClearConnector(filterState)
        connection += filterClear
        connection += filterClear connectView FilterClearViewImpl(view)
    }
}
