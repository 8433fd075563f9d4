package com.lorlavik.android.ui.catalog.products

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Taille des cellules de la grille
 *
 * L'en-tête (et les bannières sans tags) occupent 2 spans, les produits 1
 *
 * @property fragment
 * @constructor
 */
internal class DoubleClickSpanSizeLookup(
    private val fragment: ProductsFragment
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Si j'ai des bannieres et que je suis sans tags alors je fais ceci
        if (fragment.listPositionsBanners.isNotEmpty() && (fragment.tags.isNullOrEmpty())) {
            // Example: with banners at 3 and 7 and no tags, positions 0, 3 and 7 span 2 and the
            // rest span 1.
            return if (position != 0 && !fragment.listPositionsBanners.contains(position)) 1 else 2
        }
        // With tags, or with no banner, only position 0 spans 2.
        return if (position == 0) 2 else 1
    }
}
