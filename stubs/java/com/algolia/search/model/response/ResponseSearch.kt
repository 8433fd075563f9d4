// Stand-in for the Algolia client's search response (com.algolia.search.model.response).
package com.algolia.search.model.response

import com.algolia.search.model.Attribute
import com.algolia.search.model.search.Facet
import kotlinx.serialization.json.JsonObject

data class ResponseSearch(
    val hits: List<Hit>,
    val nbHits: Int,
    val page: Int,
    val nbPages: Int,
    val hitsPerPage: Int,
    val query: String,
    /** For each requested facet attribute, its values with their counts, most frequent first. */
    val facets: Map<Attribute, List<Facet>>
) {
    /** One matching record, as stored. */
    data class Hit(val json: JsonObject)
}
