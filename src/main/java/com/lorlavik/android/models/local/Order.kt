/*
 * Models an order from JSON; the server's string id lands in serverId, while _id is a separate Int
 * that starts at 0.
 */
package com.lorlavik.android.models.local

import com.google.gson.annotations.SerializedName

class Order {

    var _id = 0

    @SerializedName("id")
    var serverId: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("details_url")
    var detailsUrl: String? = null

    @SerializedName("items")
    var items: List<OrderProduct>? = null

}
