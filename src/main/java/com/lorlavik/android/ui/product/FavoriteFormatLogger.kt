/*
 * Logs an add-to-favorites analytics event for the fragment's current product and the given
 * format, and throws if no product is loaded.
 */
package com.lorlavik.android.ui.product

import com.lorlavik.android.models.local.product.format.Format
import com.lorlavik.android.utils.analytics.AnalyticsUtils

private class FavoriteFormatLogger(private val fragment: ProductFragment) : (Format) -> Unit {
    override fun invoke(format: Format) {
        AnalyticsUtils.logAddToFavorites(fragment.productData?.product!!, format)
    }
}
