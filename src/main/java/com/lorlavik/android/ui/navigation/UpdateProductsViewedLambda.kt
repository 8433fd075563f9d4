/*
 * Saves a received product list to preferences as JSON strings, then asks the activity to refresh
 * its home and catalog product views.
 */
package com.lorlavik.android.ui.navigation

import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.models.local.product.Product

/**
 * Single abstract method lambda function - Products viewed receiver
 */
internal class UpdateProductsViewedLambda constructor(
    private val isHome : Boolean,
    private val activity: NavigationActivity,
    private val index: Int?
) : Function1<List<Product>?, Unit> {

    override fun invoke(it: List<Product>?) {
        Logger.d(it)

        // A null list stores nothing and triggers no refresh.
        if (it != null) {
            // LinkedHashSet keeps insertion order and drops products whose JSON is identical.
            val setProductItem = LinkedHashSet<String>()
            // Reversing puts the last product first: for [A, B, C] the stored order is C, B, A.
            for (ttItem in it.reversed()) {
                val serializedObject = GsonBuilder().create().toJson(ttItem)
                setProductItem.add(serializedObject)
            }

            Prefs.putOrderedStringSet("products_viewed", setProductItem)

            if(isHome) {
                activity.updateProductsViewedHome(index)
                activity.updateProductsViewedCatalog()
            } else {
                activity.updateProductsViewedHome()
                activity.updateProductsViewedCatalog(isDetail = true)
            }
        }
    }
}
