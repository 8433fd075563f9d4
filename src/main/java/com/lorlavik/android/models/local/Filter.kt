package com.lorlavik.android.models.local

import com.lorlavik.android.models.local.product.Tag

/**
 * A filter of a sub-occasion: its name and the tags it offers.
 */
class Filter {
    var name: String = ""
    var tags: List<Tag>? = null
}
