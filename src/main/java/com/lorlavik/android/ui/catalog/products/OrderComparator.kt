package com.lorlavik.android.ui.catalog.products

import com.lorlavik.android.models.local.product.Product

/**
 * Comparator trier par défaut pour les produits
 *
 *
 */
class OrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Sorts ascending by order and throws ClassCastException if either element is not a
        // Product.
        return ((o1 as Product).order).compareTo((o2 as Product).order)
    }
}
