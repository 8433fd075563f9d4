/*
 * Closes the product fragment's calculator bottom sheet when invoked.
 */
package com.lorlavik.android.ui.product

private class CalculatorDismissAction(private val fragment: ProductFragment) : () -> Unit {
    override fun invoke() {
        fragment.bottomSheetCalculator.dismiss()
    }
}
