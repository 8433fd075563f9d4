// Stand-in for Algolia Insights' event objects (com.algolia.instantsearch.insights.event).
package com.algolia.instantsearch.insights.event

sealed class EventObjects {

    /** Object IDs of the records an event is about. */
    data class IDs(val IDs: List<String>) : EventObjects() {
        constructor(vararg IDs: String) : this(IDs.toList())
    }
}
