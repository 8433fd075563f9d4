/*
 * Drives a three-page calculator list in which each page's view type equals its position: position
 * 1 is a selection screen, and every other position is a price screen. The adapter holds the
 * selection state and passes it down on each bind. The screens report user actions only through
 * the constructor callbacks. Callers push new state through setData or setPrices, and each of
 * these rebinds every page.
 */
package com.lorlavik.android.ui.product.calculator

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.CalculatorScreenItemBinding
import com.lorlavik.android.databinding.SelectorScreenItemBinding
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesCategory
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesQuantity
import com.lorlavik.android.models.local.product.format.additionnal.TypeWrapperPrices

class CalculatorAdapter (
    var context: Context,
    var wrapperPrices: TypeWrapperPrices,
    var defaultQuantity: RowPricesQuantity? = null,
    var defaultCategory: RowPricesCategory? = null,
    var closeCalculator: () -> Unit,
    var back: () -> Unit,
    var openSelector: (Int) -> Unit,
    var selectCategory: (RowPricesCategory) -> Unit,
    var selectQuantity: (RowPricesQuantity) -> Unit,
): RecyclerView.Adapter<CalculatorItem>() {

    /**
     * Titles of the screens; its size gives the item count
     */
    var elements : List<String> = mutableListOf("Calculer le prix", "Mode d'envoi", "Quantité")

    var quantityList: List<RowPricesQuantity>? = null

    var categoryList: List<RowPricesCategory>? = null

    /**
     * Seeded from defaultQuantity only once, at construction. After that, only setData and
     * setPrices change it.
     */
    var quantitySelected: RowPricesQuantity? = defaultQuantity

    var categorySelected: RowPricesCategory? = defaultCategory

    /**
     * Handed unchanged to the selection screen's bind. The price screen calls openSelector with 1
     * for the category row and 2 for the quantity row.
     */
    var case: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalculatorItem {
        // Only position 1 inflates a selection screen, so positions 0 and 2 both get a price
        // screen.
        return if (viewType == 1) {
            SelectorScreenItem (
                parent.context,
                SelectorScreenItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                back = back,
                selectCategory = selectCategory,
                selectQuantity = selectQuantity
            )
        } else {
            CalculatorScreenItem(
                parent.context,
                CalculatorScreenItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                closeCalculator = closeCalculator,
                openSelector = { openSelector(it) }
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Giving each row its own type, here 0, 1 and 2 for three elements, is what makes the
        // positional casts in onBindViewHolder hold.
        return position
    }

    /**
     * Overriding onBindViewHolder() :
     * return element each RecyclerView row
     */
    override fun onBindViewHolder(holder: CalculatorItem, position: Int) {
        if (position == 1) { (holder as SelectorScreenItem).bind(
            case,
            quantityList,
            categoryList,
            quantitySelected,
            categorySelected
        ) }
        else (holder as CalculatorScreenItem).bind(wrapperPrices, categorySelected, quantitySelected)
    }

    /**
     * Overriding getItemCount :
     * return count of row in recylclerview
     */
    override fun getItemCount(): Int {
        return elements.size
    }

    /**********************************************************************
     *                              PUBLIC                                *
     **********************************************************************/

    /**
     * set data () : updates the selector state and refreshes the list
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        case: Int,
        quantityList: List<RowPricesQuantity>? = null,
        categoryList: List<RowPricesCategory>? = null,
        selectedQuantity: RowPricesQuantity? = null,
        selectedCategory: RowPricesCategory? = null
    ) {
        this.case = case
        this.quantityList = quantityList
        this.categoryList = categoryList
        this.quantitySelected = selectedQuantity
        this.categorySelected = selectedCategory
        // Omitted arguments default to null, so calling setData with only case clears both lists
        // and both selections before all pages rebind.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setPrices(
        selectedCategory: RowPricesCategory? = null,
        selectedQuantity: RowPricesQuantity? = null
    ) {
        // Leaves case and the option lists untouched, while passing no arguments clears both
        // selections.
        this.categorySelected = selectedCategory
        this.quantitySelected = selectedQuantity
        notifyDataSetChanged()
    }
}
