package com.lorlavik.android.ui.catalog.products

import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.format.Format
import com.lorlavik.android.utils.analytics.AnalyticsToolsEvents

/**
 * Action à enregistrer pour l'ouverture d'1 format
 *
 * @property fragment
 * @constructor Create On item click format action
 */
internal class OnItemClickFormatAction(
    private val fragment: ProductsFragment,
    private val product: Product
) : Function1<Format, Unit> {
    /**
     * Reads subOccasionId and subOccasionName when the action runs, so the event carries the
     * values current at that moment.
     */
    override fun invoke(format: Format) {
        AnalyticsToolsEvents.firebaseSelectItemEvent(
            fragment.subOccasionId.toString(),
            fragment.subOccasionName,
            product,
            format
        )
    }
}
