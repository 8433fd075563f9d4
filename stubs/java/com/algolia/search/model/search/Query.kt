// Stand-in for the Algolia client's search parameters (com.algolia.search.model.search.Query).
package com.algolia.search.model.search

import com.algolia.search.model.Attribute

data class Query(
    /** The text to match; null or blank matches every record. */
    var query: String? = null,
    /** Attributes whose values are counted in the response. */
    var facets: Set<Attribute>? = null,
    /** "attribute:value" filters: the inner lists are ORed, the outer list ANDed. */
    var facetFilters: List<List<String>>? = null,
    var page: Int? = null,
    var hitsPerPage: Int? = null,
    /** When set with length, the hits from offset on, taking the place of page and hitsPerPage. */
    var offset: Int? = null,
    var length: Int? = null
)
