/*
 * Immutable image reference: a URL plus integer width and height.
 */
package com.lorlavik.android.models.local.product.format

class Image(val url: String, val width: Int, val height: Int)
