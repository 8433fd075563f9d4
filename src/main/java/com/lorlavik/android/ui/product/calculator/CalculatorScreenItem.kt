/*
 * Binds one price page. It fetches the rows for the chosen category and quantity, shows them
 * through a new PricesAdapter, and routes close, category and quantity taps to the adapter's
 * callbacks.
 */
package com.lorlavik.android.ui.product.calculator

import android.content.Context
import android.view.View
import com.lorlavik.android.R
import com.lorlavik.android.databinding.CalculatorScreenItemBinding
import com.lorlavik.android.models.local.product.format.additionnal.Papers
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesCategory
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesQuantity
import com.lorlavik.android.models.local.product.format.additionnal.TypeWrapperPrices
import com.lorlavik.android.ui.product.calculator.prices.PricesAdapter

class CalculatorScreenItem(
    val context: Context,
    val binding: CalculatorScreenItemBinding,
    var closeCalculator: () -> Unit,
    var openSelector: (Int) -> Unit
) : CalculatorItem(context, binding.root) {

    lateinit var pricesAdapter: PricesAdapter
    var list: List<Papers> = ArrayList()

    fun bind(wrapperPrices: TypeWrapperPrices, category: RowPricesCategory?, quantity: RowPricesQuantity?) {

        // Either key is null while nothing is selected.
        var prices = wrapperPrices.getPrices(category?.type, quantity?.index)

        // Without a price table, show a single total line built from the quantity
        if (prices.isNullOrEmpty() && quantity != null) {
            val title = context.getString(R.string.product_calculator_products_total)
            val description = "(${quantity.unitaryPrice} ${context.getString(R.string.product_calculator_unitary_price)})"
            // This gives exactly one row, carrying the quantity's total price, with the unit price
            // shown in parentheses.
            prices = listOf(Papers(title, "", description, quantity.price))
        }

        pricesAdapter = PricesAdapter(context, prices)
        binding.pricesList.adapter = pricesAdapter

        binding.iconClose.setOnClickListener { closeCalculator() }

        // The category row and its title appear only when there are two or more categories. The
        // quantity row always shows.
        if (wrapperPrices.getCategories().size > 1) {

            binding.categorySelector.visibility = View.VISIBLE
            binding.selectorCategoryTitle.visibility = View.VISIBLE

            binding.categorySelector.setData(category?.title ?: context.getString(R.string.product_calculator_category)) { openSelector(1) }
        } else {
            binding.categorySelector.visibility = View.GONE
            binding.selectorCategoryTitle.visibility = View.GONE
        }

        // Until a quantity is chosen, the quantity row shows the generic label.
        binding.quantitySelector.setData(quantity?.quantityLabel?:context.getString(R.string.product_calculator_quantity)){ openSelector(2) }
    }
}
