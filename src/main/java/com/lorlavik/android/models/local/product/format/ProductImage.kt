/*
 * Immutable product image: code, large and thumbnail strings, orientation, width and height.
 */
package com.lorlavik.android.models.local.product.format

class ProductImage(
    val code: String,
    val large: String,
    val thumbnail: String,
    val thumbnailName: String,
    val orientation: String,
    val width: Int,
    val height: Int,
)
