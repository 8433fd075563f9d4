/*
 * Holds one price category; selected is a val, so changing it needs copy().
 */
package com.lorlavik.android.models.local.product.format.additionnal

data class RowPricesCategory(
    val type : String,
    val title : String,
    val text : String,
    val selected : Boolean
)
