/*
 * Holds one quantity with its unit and total price, all as strings.
 */
package com.lorlavik.android.models.local.product.format.additionnal

data class RowPrice(
    val quantity : String,
    val unitaryPrice : String,
    val price : String
)
