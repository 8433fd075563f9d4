package com.lorlavik.android.ui.catalog.products

import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.format.Format
import com.lorlavik.android.utils.analytics.AnalyticsUtils

/**
 * Action à enregistrer pour l'ajout de 1 format au favoris
 *
 * @property product
 * @constructor Create Add favorite format action
 */
internal class AddFavoriteFormatAction(
    private val product: Product
) : Function1<Format, Unit> {
    /**
     * Logs the add-to-favourites event for the product given at construction and the chosen
     * format.
     */
    override fun invoke(format: Format) {
        AnalyticsUtils.logAddToFavorites(product, format)
    }
}
