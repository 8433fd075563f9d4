/*
 * Applies a category picked in the calculator: it stores the category in the shared Ref, resets
 * the quantity to that category's default, refreshes the calculator prices and returns to the
 * calculator screen.
 */
package com.lorlavik.android.ui.product

import com.lorlavik.android.models.local.product.format.additionnal.RowPricesCategory
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesQuantity
import com.lorlavik.android.models.local.product.format.additionnal.TypeWrapperPrices

import kotlin.jvm.internal.Ref

private class CalculatorCategorySelected(
    private val category: Ref.ObjectRef<RowPricesCategory>,
    private val quantity: Ref.ObjectRef<RowPricesQuantity>,
    private val itemWrapper: TypeWrapperPrices,
    private val fragment: ProductFragment
) : (RowPricesCategory) -> Unit {
    override fun invoke(cat: RowPricesCategory) {
        category.element = cat
        // Throws if the chosen category has no type, because the default quantity is looked up by
        // type.
        val elemType = category.element?.type!!
        quantity.element = itemWrapper.getDefaulQuantity(elemType)
        fragment.calculatorAdapter.setPrices(category.element, quantity.element)
        fragment.openCalculatorScreen()
    }
}
