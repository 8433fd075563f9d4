// Stand-in for InstantSearch's FilterState (com.algolia.instantsearch.helper.filter.state): the
// refined facet values of each attribute, shared by the components that read or change them.
package com.algolia.instantsearch.helper.filter.state

import com.algolia.instantsearch.core.subscription.SubscriptionValue
import com.algolia.search.model.Attribute

class FilterState {

    /**
     * Selected values per attribute: a record must have one of the values of each attribute
     * (OR within an attribute, AND across attributes). Attributes without values are left out.
     */
    internal val facets = SubscriptionValue<Map<Attribute, Set<String>>>(emptyMap())

    internal fun set(attribute: Attribute, values: Set<String>) {
        val next = facets.value.toMutableMap()
        if (values.isEmpty()) next.remove(attribute) else next[attribute] = values
        facets.value = next
    }

    internal fun clear() {
        facets.value = emptyMap()
    }
}

/** The filters as Algolia facetFilters: one ORed list per attribute. */
internal fun Map<Attribute, Set<String>>.toFacetFilters(): List<List<String>> =
    map { (attribute, values) -> values.map { "${attribute.raw}:$it" } }
