/*
 * Wraps one list entry, either a product or a banner, with flags marking it as a header or a
 * banner.
 */
package com.lorlavik.android.ui.catalog.products

import com.lorlavik.android.models.local.BannerSubOccasion
import com.lorlavik.android.models.local.product.Product

class RecyclerViewContainer(
    var product: Product?, var isHeader: Boolean,
    var isBanner : Boolean = false, var banner: BannerSubOccasion? = null
)
