/*
 * Registers an Algolia Insights client for one index when the object is built, then sends product
 * click and purchase events through the shared Insights instance. The constructor has to run
 * before any logging call, because every call goes through Insights.shared() with a safe call, so
 * an unregistered client makes it a silent no-op. Each public log method builds one ID from the
 * two product numbers and uses it as both the query ID and the single object ID of the event.
 */
package com.lorlavik.android.utils

import android.content.Context
import com.algolia.instantsearch.insights.Insights
import com.algolia.instantsearch.insights.event.EventObjects
import com.orhanobut.logger.Logger

class InsightsEventsUtils (context:Context, indexName:String) {

    private val context = context
    private val indexName = indexName

    init {
        val config = Insights.Configuration(5000, 5000, "anonymous")
        Insights.register(
        context = context,
        appId = "YOUR_ALGOLIA_APP_ID",
        apiKey = "YOUR_ALGOLIA_API_KEY",
        indexName = indexName,
        configuration = config,
         )
    }

    fun initUserToken(userId:String) {
        Logger.d("POP insights : init user token --> $userId")
        // The token applies to events sent after this call; if no client is registered yet, the
        // call does nothing.
        Insights.shared()?.setUserToken(userId)
    }

    private fun logClickedAfterSearch(
        eventName: String,
        queryID: String,
        objectIDs: EventObjects.IDs,
        positions: List<Int>
    ) {
        Insights.shared()?.clickedAfterSearch(eventName, queryID, objectIDs, positions)
    }
    private fun logConvertedAfterSearch(
        eventName: String,
        queryID: String,
        objectIDs: EventObjects.IDs
    ) {
        Insights.shared()?.convertedAfterSearch(eventName, queryID, objectIDs)
    }

    fun logProductClicked(ptid:Int, tid:Long, position:Int) {
        // The two numbers are joined with an underscore: ptid 12 and tid 345 give "12_345".
        val queryId = "${ptid}_$tid"
        Logger.d("POP insights : log product clicked : $queryId")
        // The one position is wrapped in a one-item list so that it pairs with the one object ID.
        logClickedAfterSearch("Product Clicked", queryId, EventObjects.IDs(queryId), listOf(position))
    }

    fun logProductConverted(ptid:Int, tid:Long) {
        val queryId = "${ptid}_$tid"
        Logger.d("POP insights : log product converted : $queryId")
        logConvertedAfterSearch("Product Purchased", queryId, EventObjects.IDs(queryId))
    }

}
