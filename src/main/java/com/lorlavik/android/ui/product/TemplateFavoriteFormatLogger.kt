/*
 * Logs an add-to-favorites analytics event for the fragment's ttProduct and the given format, and
 * throws if ttProduct is null.
 */
package com.lorlavik.android.ui.product

import com.lorlavik.android.models.local.product.format.Format
import com.lorlavik.android.utils.analytics.AnalyticsUtils

private class TemplateFavoriteFormatLogger(private val fragment: ProductFragment) : (Format) -> Unit {
    override fun invoke(format: Format) {
        AnalyticsUtils.logAddToFavorites(fragment.ttProduct!!, format)
    }
}
