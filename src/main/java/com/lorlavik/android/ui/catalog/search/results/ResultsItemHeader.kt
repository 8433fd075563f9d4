/*
 * Shows the result count and lets the user switch the results list between one and two columns.
 * Each switch saves the choice under the results_grid preference, which ResultsItemRow also reads.
 * It then replaces the layout manager of the list found by id inside the given parent.
 */
package com.lorlavik.android.ui.catalog.search.results

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.R
import com.lorlavik.android.databinding.ProductItemHeaderBinding

class ResultsItemHeader(
    val binding: ProductItemHeaderBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun setHeader(total: Int, productsListId: Int, parent: ViewGroup){
        // A total of 0 shows the no-product text, 1 the singular form, and any other value the
        // plural, for example 5 PRODUITS.
        when(total){
            0 -> binding.totalProducts.text = "AUCUN PRODUIT"
            1 -> binding.totalProducts.text = "$total PRODUIT"
            else -> binding.totalProducts.text = "$total PRODUITS"
        }
        var layoutManager: GridLayoutManager? = null

        binding.singleColumn.setOnClickListener {
            Prefs.putBoolean("results_grid", false)
            it.setBackgroundResource(R.drawable.ic_single_column_selected)
            binding.doubleColumn.setBackgroundResource(R.drawable.ic_double_column)
            layoutManager = GridLayoutManager(context, 1)
            parent.findViewById<RecyclerView>(productsListId)!!.layoutManager = layoutManager
        }
        binding.doubleColumn.setOnClickListener {
            Prefs.putBoolean("results_grid", true)
            it.setBackgroundResource(R.drawable.ic_double_column_selected)
            binding.singleColumn.setBackgroundResource(R.drawable.ic_single_column)
            layoutManager = GridLayoutManager(context, 2)
            // The header row spans both columns
            layoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Position 0 is the header, so it takes both spans while every product takes
                    // one.
                    return if (position == 0) 2 else 1
                }
            }
            parent.findViewById<RecyclerView>(productsListId)!!.layoutManager =
                layoutManager
        }

        // Only the two-column state is restyled from the saved choice; otherwise the buttons keep
        // their layout defaults.
        if(Prefs.getBoolean("results_grid", false)){
            binding.doubleColumn.setBackgroundResource(R.drawable.ic_double_column_selected)
            binding.singleColumn.setBackgroundResource(R.drawable.ic_single_column)
        }
    }
}
