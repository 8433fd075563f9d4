/*
 * Carries one quantity that Gson reads from the JSON "quantity" key.
 */
package com.lorlavik.android.models.local

import com.google.gson.annotations.SerializedName

class BasketItemsQuantity {
    @SerializedName("quantity")
    var quantity: Int? = null
}
