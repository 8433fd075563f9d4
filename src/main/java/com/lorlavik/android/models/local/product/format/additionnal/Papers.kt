/*
 * Holds one paper option as four strings that Gson reads from JSON keys such as unitary_price.
 */
package com.lorlavik.android.models.local.product.format.additionnal

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Prices stay strings, so no number parsing or arithmetic happens here.
 */
data class Papers(
    @SerializedName("title") val title : String,
    @SerializedName("subtitle") val subtitle : String,
    @SerializedName("unitary_price") val unitaryPrice : String,
    @SerializedName("price") val price : String
) : Serializable
