// Stand-in for the Algolia client's typed names (com.algolia.search.model).
package com.algolia.search.model

data class ApplicationID(val raw: String) {
    override fun toString() = raw
}

data class APIKey(val raw: String) {
    override fun toString() = raw
}

data class IndexName(val raw: String) {
    override fun toString() = raw
}

/** A record attribute; a dotted name such as "occasion.name" reaches into nested objects. */
data class Attribute(val raw: String) {
    override fun toString() = raw
}
