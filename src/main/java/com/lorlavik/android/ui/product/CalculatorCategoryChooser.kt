/*
 * Routes a calculator row tap to a picker screen on the product fragment, reading category and
 * quantity from Ref holders shared with the other calculator callbacks.
 */
package com.lorlavik.android.ui.product

import com.lorlavik.android.models.local.product.format.additionnal.RowPricesCategory
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesQuantity
import com.lorlavik.android.models.local.product.format.additionnal.TypeWrapperPrices

import kotlin.jvm.internal.Ref

private class CalculatorCategoryChooser(
    private val fragment: ProductFragment,
    private val categories: Ref.ObjectRef<List<RowPricesCategory>>,
    private val category: Ref.ObjectRef<RowPricesCategory>,
    private val itemWrapper: TypeWrapperPrices,
    private val quantity: Ref.ObjectRef<RowPricesQuantity>
) : (Int) -> Unit {
    override fun invoke(position: Int) {

        // Position 1 opens the category picker; any other position opens the quantity picker, and
        // only once a category is set.
        if (position == 1) {
            fragment.openCategoryScreen(categories.element, category.element)

        } else {
            category.element?.let { fragment.openQuantityScreen(itemWrapper, it, quantity.element) }
        }
    }
}
