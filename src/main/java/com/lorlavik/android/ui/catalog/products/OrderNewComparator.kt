package com.lorlavik.android.ui.catalog.products

import com.lorlavik.android.models.local.product.Product

/**
 * Comparator trier par nouveauté pour les produits
 *
 *
 */
class OrderNewComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Sorts ascending by orderNew and throws ClassCastException if either element is not a
        // Product.
        return ((o1 as Product).orderNew).compareTo((o2 as Product).orderNew)
    }
}
