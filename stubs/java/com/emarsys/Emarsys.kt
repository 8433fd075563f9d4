// Stand-in for the Emarsys SDK (com.emarsys.Emarsys): keeps the contact and Predict events in
// memory and logs them; nothing is sent.
package com.emarsys

import android.util.Log
import com.emarsys.predict.api.model.PredictCartItem

object Emarsys {
    private const val TAG = "Emarsys"

    var contact: Pair<Int, String>? = null
        private set

    @JvmStatic
    val predict = Predict()

    @JvmStatic
    @JvmOverloads
    fun setContact(contactFieldId: Int, contactFieldValue: String, completionListener: ((Throwable?) -> Unit)? = null) {
        Log.d(TAG, "setContact $contactFieldId / $contactFieldValue")
        contact = contactFieldId to contactFieldValue
        // Here, as in clearContact, the listener gets null at once; the real SDK calls it only
        // after its request ends, and can pass an error.
        completionListener?.invoke(null)
    }

    @JvmStatic
    @JvmOverloads
    fun clearContact(completionListener: ((Throwable?) -> Unit)? = null) {
        Log.d(TAG, "clearContact")
        contact = null
        completionListener?.invoke(null)
    }

    class Predict internal constructor() {
        /** Every Predict event, oldest first, as (kind, value). */
        val events: MutableList<Pair<String, Any>> = mutableListOf()

        fun trackItemView(itemId: String) = track("item_view", itemId)

        fun trackCategoryView(categoryPath: String) = track("category_view", categoryPath)

        fun trackCart(items: List<PredictCartItem>) = track("cart", items)

        fun trackPurchase(orderId: String, items: List<PredictCartItem>) = track("purchase", orderId to items)

        private fun track(kind: String, value: Any) {
            Log.d(TAG, "predict $kind $value")
            events += kind to value
        }
    }
}
