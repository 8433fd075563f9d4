/*
 * Pushes the category and quantity currently held in the shared Ref holders into the calculator
 * adapter, then shows the calculator screen; it changes neither selection.
 */
package com.lorlavik.android.ui.product

import com.lorlavik.android.models.local.product.format.additionnal.RowPricesCategory
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesQuantity

import kotlin.jvm.internal.Ref

private class CalculatorConfirmAction(
    private val fragment: ProductFragment,
    private val category: Ref.ObjectRef<RowPricesCategory>,
    private val quantity: Ref.ObjectRef<RowPricesQuantity>
) : () -> Unit {
    override fun invoke() {
        fragment.calculatorAdapter.setPrices(category.element, quantity.element)
        fragment.openCalculatorScreen()
    }
}
