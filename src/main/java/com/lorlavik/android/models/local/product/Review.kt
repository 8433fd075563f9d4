/*
 * Serializable review summary holding a rating, a count and optional items.
 */
package com.lorlavik.android.models.local.product

import java.io.Serializable

class Review : Serializable {
    var rating: Float = 0f
    var number: Int = 0
    var reviews: List<ReviewItem>? = null
}
