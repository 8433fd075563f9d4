/*
 * Holds one quantity choice with its index, label, unit and total price, and a default flag.
 */
package com.lorlavik.android.models.local.product.format.additionnal

data class RowPricesQuantity(
    val index: Int,
    val quantityLabel : String,
    val defaultQuantity : Boolean,
    val unitaryPrice : String,
    val price : String
)
