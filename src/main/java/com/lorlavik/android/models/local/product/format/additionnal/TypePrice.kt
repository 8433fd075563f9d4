/*
 * One quantity tier of a price list, read by Gson from snake_case JSON keys: the quantity and its
 * label, a default flag, unit and total prices as strings, and Papers entries.
 */
package com.lorlavik.android.models.local.product.format.additionnal

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TypePrice(
    @SerializedName("quantity")
    val quantity: String,
    @SerializedName("quantity_label")
    val quantityLabel: String,
    @SerializedName("default_quantity")
    val defaultQuantity: Boolean,
    @SerializedName("unitary_price")
    val unitaryPrice: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("papers")
    val papers: List<Papers>
): Serializable
