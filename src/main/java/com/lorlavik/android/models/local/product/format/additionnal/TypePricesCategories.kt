/*
 * Groups quantity tiers under one category type, with text and selected flag.
 */
package com.lorlavik.android.models.local.product.format.additionnal

import java.io.Serializable

data class TypePricesCategories(
    val type: String,
    val text: String,
    val prices: List<TypePrice>,
    val selected: Boolean
): Serializable
