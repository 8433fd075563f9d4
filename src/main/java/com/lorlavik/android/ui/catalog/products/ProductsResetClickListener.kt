/*
 * On click, clears the selected tags, rebuilds the filters, reloads products and closes the
 * filters sheet, then swaps the empty notice for the product list.
 */
package com.lorlavik.android.ui.catalog.products

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.R

class ProductsResetClickListener(
    private val activity: ProductsActivity
) : View.OnClickListener
{
    override fun onClick(v: View?) {
        // Assigns a new empty list rather than clearing the old one in place.
        activity.tagsList = mutableListOf()
        activity.initFilters()
        activity.getProducts()
        activity.bottomSheetBehaviorFilters.dismiss()
        val productsEmpty = activity.findViewById<TextView>(R.id.products_empty)
        productsEmpty.visibility = View.GONE
        val productsView = activity.findViewById<RecyclerView>(R.id.products_list)
        productsView.visibility = View.VISIBLE
    }
}
