// Stand-in for Algolia Insights (com.algolia.instantsearch.insights.Insights): the click and
// conversion events it is given are logged; nothing is sent.
package com.algolia.instantsearch.insights

import android.content.Context
import android.util.Log
import com.algolia.instantsearch.insights.event.EventObjects

class Insights private constructor(private val indexName: String, configuration: Configuration) {

    data class Configuration(
        val connectTimeoutInMilliseconds: Int,
        val readTimeoutInMilliseconds: Int,
        val defaultUserToken: String? = null
    )

    private var token: String? = configuration.defaultUserToken

    fun setUserToken(userToken: String) {
        token = userToken
    }

    fun clickedAfterSearch(eventName: String, queryID: String, objectIDs: EventObjects.IDs, positions: List<Int>) {
        Log.d("Insights", "click $eventName $indexName $token $queryID $objectIDs $positions")
    }

    fun convertedAfterSearch(eventName: String, queryID: String, objectIDs: EventObjects) {
        Log.d("Insights", "conversion $eventName $indexName $token $queryID $objectIDs")
    }

    /**
     * register ignores context, appId and apiKey, which the real library uses to send the events
     * to the Insights API.
     */
    companion object {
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
