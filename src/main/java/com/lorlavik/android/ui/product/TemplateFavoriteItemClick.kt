/*
 * Sends a clicked product straight to the fragment's onItemCLick, with no handling of its own.
 */
package com.lorlavik.android.ui.product

import com.lorlavik.android.models.local.product.Product

private class TemplateFavoriteItemClick(private val fragment: ProductFragment) : (Product) -> Unit {
    override fun invoke(product: Product) {
        fragment.onItemCLick(product)
    }
}
