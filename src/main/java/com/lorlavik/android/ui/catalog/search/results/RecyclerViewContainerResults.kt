/*
 * One results-list entry: a header with no product, or a product row.
 */
package com.lorlavik.android.ui.catalog.search.results

import com.lorlavik.android.models.local.product.Product

class RecyclerViewContainerResults(
    var product: Product?,
    var isHeader: Boolean
)
