// Stand-in for InstantSearch's facet list presenter (com.algolia.instantsearch.helper.filter.facet):
// orders the facet values by the given criteria and keeps the first `limit` of them.
package com.algolia.instantsearch.helper.filter.facet

import com.algolia.instantsearch.core.selectable.list.SelectableItem
import com.algolia.search.model.search.Facet

typealias FacetListPresenter = (List<SelectableItem<Facet>>) -> List<SelectableItem<Facet>>

enum class FacetSortCriterion {
    /** Selected values first. */
    IsRefined,

    /** Most frequent values first. */
    CountDescending
}

class FacetListPresenterImpl(
    val sortBy: List<FacetSortCriterion> = listOf(FacetSortCriterion.CountDescending),
    val limit: Int = Int.MAX_VALUE
) : FacetListPresenter {

    private val comparator: Comparator<SelectableItem<Facet>> = sortBy
        .map { criterion ->
            when (criterion) {
                FacetSortCriterion.IsRefined -> compareByDescending<SelectableItem<Facet>> { it.second }
                FacetSortCriterion.CountDescending -> compareByDescending { it.first.count }
            }
        }
        .fold(Comparator { _, _ -> 0 }) { acc, next -> acc.then(next) }

    override fun invoke(items: List<SelectableItem<Facet>>): List<SelectableItem<Facet>> =
        items.sortedWith(comparator).take(limit)
}
