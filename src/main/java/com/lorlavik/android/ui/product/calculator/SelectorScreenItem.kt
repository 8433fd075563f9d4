/*
 * Shows one calculator selector screen that lists either price categories or quantities. Each bind
 * call wires the back button, builds a fresh adapter holding the chosen list and the current
 * selection, then caseCategory or caseQuantity sets the title and which list is visible. Picks and
 * back presses go straight to the constructor callbacks.
 */
package com.lorlavik.android.ui.product.calculator

import android.content.Context
import android.view.View
import com.lorlavik.android.R
import com.lorlavik.android.databinding.SelectorScreenItemBinding
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesCategory
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesQuantity
import com.lorlavik.android.ui.product.calculator.categories.CategoriesAdapter
import com.lorlavik.android.ui.product.calculator.quantities.QuantitiesAdapter

class SelectorScreenItem(
    val context: Context,
    val binding: SelectorScreenItemBinding,
    var back: () -> Unit,
    var selectCategory: (RowPricesCategory) -> Unit,
    var selectQuantity: (RowPricesQuantity) -> Unit
) : CalculatorItem(
    context,
    binding.root
) {

    /**
     * Each bind assigns only the adapter for its own mode, so reading the other before it has been
     * set throws UninitializedPropertyAccessException.
     */
    lateinit var quantitiesAdapter: QuantitiesAdapter
    lateinit var categoriesAdapter: CategoriesAdapter

    fun bind(
        i: Int,
        quantityList: List<RowPricesQuantity>? = null,
        categoryList: List<RowPricesCategory>? = null,
        quantitySelected: RowPricesQuantity? = null,
        categorySelected: RowPricesCategory? = null
    ) {
        binding.backSelector.setOnClickListener {
            back()
        }

        // A mode of 1 means categories and any other value means quantities; the list for the
        // chosen mode must be non-null because the !! throws otherwise, and the other list is
        // ignored.
        if(i == 1) {
            categoriesAdapter =
                CategoriesAdapter(context, categorySelected, categoryList!!) { category ->
                    selectCategory(category)
                }
            binding.categoryList.adapter = categoriesAdapter
            caseCategory()
        }else{
            quantitiesAdapter =
                QuantitiesAdapter(context, quantitySelected, quantityList!!) { quantity ->
                    selectQuantity(quantity!!)
                }
            binding.quantityList.adapter = quantitiesAdapter
            caseQuantity()
        }


    }

    private fun caseCategory() {
        binding.titleSelector.text =
            context.getString(R.string.product_calculator_category)
        // Both visibilities are set each time, so a view that last showed the other mode does not
        // show two lists at once.
        binding.categoryList.visibility = View.VISIBLE
        binding.quantityList.visibility = View.GONE
    }

    private fun caseQuantity() {
        binding.titleSelector.text =
            context.getString(R.string.product_calculator_quantity)
        binding.quantityList.visibility = View.VISIBLE
        binding.categoryList.visibility = View.GONE
    }

}
