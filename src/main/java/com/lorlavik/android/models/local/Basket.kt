/*
 * Holds a basket's products, filled by Gson from the JSON "products" key.
 */
package com.lorlavik.android.models.local

import com.google.gson.annotations.SerializedName

class Basket {
    @SerializedName("products")
    var products: List<BasketProductItem>? = null
}
