/*
 * Immutable engagement card: title, subtitle, optional text, and an image with its size.
 */
package com.lorlavik.android.models.local.product.format

class Engagement(val title: String, val subtitle: String, val text: String? = null, val image: String, val width: Int, val height: Int)
