/*
 * Applies a quantity picked in the calculator: it stores the quantity in the shared Ref, reprices
 * with the current category and returns to the calculator screen.
 */
package com.lorlavik.android.ui.product

import com.lorlavik.android.models.local.product.format.additionnal.RowPricesCategory
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesQuantity

import kotlin.jvm.internal.Ref

private class CalculatorQuantitySelected(
    private val quantity: Ref.ObjectRef<RowPricesQuantity>,
    private val fragment: ProductFragment,
    private val category: Ref.ObjectRef<RowPricesCategory>
) : (RowPricesQuantity) -> Unit {
    override fun invoke(qt: RowPricesQuantity) {
        // Stored before setPrices, so the adapter reads the new quantity from the Ref.
        quantity.element = qt
        fragment.calculatorAdapter.setPrices(category.element, quantity.element)
        fragment.openCalculatorScreen()
    }
}
