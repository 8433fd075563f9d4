// Stand-in for Algolia Insights (com.algolia.instantsearch.insights.Insights): the click and
// conversion events it is given are kept in `events` and logged; nothing is sent.
package com.algolia.instantsearch.insights

import android.content.Context
import android.util.Log
import com.algolia.instantsearch.insights.event.EventObjects

class Insights private constructor(val indexName: String, val configuration: Configuration) {

    data class Configuration(
        val connectTimeoutInMilliseconds: Int,
        val readTimeoutInMilliseconds: Int,
        val defaultUserToken: String? = null
    )

    data class Event(
        val kind: String,
        val eventName: String,
        val indexName: String,
        val userToken: String?,
        val queryID: String,
        val objectIDs: EventObjects,
        val positions: List<Int>?,
        val timestamp: Long = System.currentTimeMillis()
    )

    private var token: String? = configuration.defaultUserToken

    fun setUserToken(userToken: String) {
        token = userToken
    }

    fun clickedAfterSearch(eventName: String, queryID: String, objectIDs: EventObjects.IDs, positions: List<Int>) {
        record(Event("click", eventName, indexName, token, queryID, objectIDs, positions))
    }

    fun convertedAfterSearch(eventName: String, queryID: String, objectIDs: EventObjects) {
        record(Event("conversion", eventName, indexName, token, queryID, objectIDs, null))
    }

    private fun record(event: Event) {
        Log.d("Insights", event.toString())
        synchronized(events) { events += event }
    }

    companion object {
        /** Every event recorded by any instance, oldest first. */
        val events: MutableList<Event> = mutableListOf()

        private var shared: Insights? = null

        /** Makes an instance for indexName and the shared one. */
        @JvmStatic
        fun register(
            context: Context,
            appId: String,
            apiKey: String,
            indexName: String,
            configuration: Configuration
        ): Insights = Insights(indexName, configuration).also { shared = it }

        @JvmStatic
        fun shared(): Insights? = shared
    }
}
