// Stand-in for the Algolia client's facet value (com.algolia.search.model.search.Facet).
package com.algolia.search.model.search

data class Facet(val value: String, val count: Int)
