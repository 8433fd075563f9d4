/*
 * Forwards a clicked product unchanged to the fragment's onItemCLick, the same handler the other
 * item-click callbacks use.
 */
package com.lorlavik.android.ui.product

import com.lorlavik.android.models.local.product.Product

private class RemoveTemplateFavoriteItemClick(private val fragment: ProductFragment) : (Product) -> Unit {
    override fun invoke(product: Product) {
        fragment.onItemCLick(product)
    }
}
