package com.lorlavik.android.ui.catalog.products

import com.lorlavik.android.models.local.product.Product

/**
 * Comparator trier best sellers pour les produits
 *
 *
 */
class OrderBestSellerComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Sorts ascending by orderBestSeller and throws ClassCastException if either element is
        // not a Product.
        return ((o1 as Product).orderBestSeller).compareTo((o2 as Product).orderBestSeller)
    }
}
