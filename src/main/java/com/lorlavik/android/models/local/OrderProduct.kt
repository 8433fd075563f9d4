/*
 * Holds one ordered product as Gson reads it from JSON, each property filled from the key named in
 * its annotation. Every property is nullable and starts as null, so a key missing from the payload
 * stays null.
 */
package com.lorlavik.android.models.local

import com.google.gson.annotations.SerializedName

class OrderProduct {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("preview")
    var preview: String? = null

    @SerializedName("format")
    var format: String? = null

    @SerializedName("edit_url")
    var editUrl: String? = null

    @SerializedName("tracking_url")
    var trackingUrl: String? = null

    @SerializedName("add_to_basket_url")
    var addToBasketUrl: String? = null

    @SerializedName("relaunch_order_url")
    var relaunchOrderUrl: String? = null

    @SerializedName("detail_label")
    var detailLabel: String? = null

    /**
     * Gson builds this as an OrderStatus object from the nested JSON value.
     */
    @SerializedName("status")
    var status : OrderStatus? = null
}
