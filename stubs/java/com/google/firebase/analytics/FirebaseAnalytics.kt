// Stand-in for Firebase Analytics (com.google.firebase.analytics): keeps the events, user id and
// user properties it is given and logs them; nothing is sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    object Event {
        const val ADD_TO_WISHLIST = "add_to_wishlist"
        const val SCREEN_VIEW = "screen_view"
        const val SELECT_ITEM = "select_item"
        const val VIEW_ITEM = "view_item"
        const val VIEW_ITEM_LIST = "view_item_list"
    }

    object Param {
        const val CURRENCY = "currency"
        const val INDEX = "index"
        const val ITEMS = "items"
        const val ITEM_CATEGORY = "item_category"
        const val ITEM_CATEGORY_2 = "item_category2"
        const val ITEM_ID = "item_id"
        const val ITEM_LIST_ID = "item_list_id"
        const val ITEM_LIST_NAME = "item_list_name"
        const val ITEM_NAME = "item_name"
        const val PRICE = "price"
        const val VALUE = "value"
    }

    /** Every logged event, oldest first, as (name, parameters). */
    val events: MutableList<Pair<String, Bundle?>> = mutableListOf()
    val userProperties: MutableMap<String, String?> = mutableMapOf()
    var currentUserId: String? = null
        private set

    /**
     * Any name is kept; Firebase drops events whose names break its rules, such as over 40
     * characters.
     */
    fun logEvent(name: String, params: Bundle?) {
        Log.d(TAG, "logEvent $name $params")
        events += name to params
    }

    fun setUserId(id: String?) {
        Log.d(TAG, "setUserId $id")
        currentUserId = id
    }

    fun setUserProperty(name: String, value: String?) {
        Log.d(TAG, "setUserProperty $name=$value")
        // A null value is stored as a null entry; Firebase instead clears the property.
        userProperties[name] = value
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance

        internal fun getInstance(): FirebaseAnalytics = instance
    }
}
