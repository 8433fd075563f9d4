/*
 * Serializable review entry whose rating can be read but not set from outside.
 */
package com.lorlavik.android.models.local.product

import java.io.Serializable

class ReviewItem : Serializable {
    var rating: Int = 0
        private set
    val name: String? = ""
    val date: String? = ""
    val content: String? = ""
}
