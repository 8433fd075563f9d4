package com.lorlavik.android.ui.catalog

import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.utils.analytics.AnalyticsUtils

/**
 * Logs one carousel navigation per drag gesture on the catalog's recently viewed products. The
 * carousel shows several products, so the event carries only its source label.
 */
internal class ProductsViewedScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            AnalyticsUtils.logNavigationCarouselProduct(null, "products_history_from_catalog")
        }
    }
}
