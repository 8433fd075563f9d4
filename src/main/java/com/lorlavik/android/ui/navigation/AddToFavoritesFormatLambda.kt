package com.lorlavik.android.ui.navigation

import com.lorlavik.android.models.local.product.format.Format
import com.lorlavik.android.utils.analytics.AnalyticsUtils

/**
 * Single abstract method lambda function - Log the add to favorites event for the chosen format
 */
internal class AddToFavoritesFormatLambda constructor(
    val activity: NavigationActivity
) : Function1<Format, Unit> {

    /**
     * Throws NullPointerException if the activity's ttItem is still null when a format is picked.
     */
    override fun invoke(format: Format) {
        AnalyticsUtils.logAddToFavorites(activity.ttItem!!, format)
    }
}
