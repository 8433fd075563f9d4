/*
 * Binds the product-list header, which shows the item count and two layout toggles. Each toggle
 * logs its column count to analytics, resets the other toggle to its unselected icon, then calls
 * its optional listener. If that listener is null, the tap does nothing. The "products_grid"
 * preference, which defaults to true, sets the starting icons.
 */
package com.lorlavik.android.ui.catalog.products

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.R
import com.lorlavik.android.databinding.ProductItemHeaderBinding
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.utils.analytics.AnalyticsUtils

class ProductsItemHeader(
    val binding: ProductItemHeaderBinding, private val singleClickListener: View.OnClickListener? = null,
    private val doubleClickListener: View.OnClickListener? = null,
) : RecyclerView.ViewHolder(binding.root) {

    var product: Product? = null

    fun setHeader(total: Int) {

        // Plural only above one: 1 gives "1 produit", 3 gives "3 produits", and 0 gives "0
        // produit".
        if (total > 1) binding.totalProducts.text = "$total produits"
        else binding.totalProducts.text = "$total produit"

        binding.singleColumn.setOnClickListener {

            singleClickListener?.let { singleClickListener ->
                AnalyticsUtils.logChangeListType("1")

                binding.doubleColumn.setBackgroundResource(R.drawable.ic_double_column)

                singleClickListener.onClick(it)

            }

        }

        binding.doubleColumn.setOnClickListener {
            doubleClickListener?.let { doubleClickListener ->

                AnalyticsUtils.logChangeListType("2")

                binding.singleColumn.setBackgroundResource(R.drawable.ic_single_column)


                doubleClickListener.onClick(it)

            }
        }


        // When the preference is false, nothing is changed here, so both icons keep their current
        // drawables.
        if (Prefs.getBoolean("products_grid", true)) {
            binding.doubleColumn.setBackgroundResource(R.drawable.ic_double_column_selected)
            binding.singleColumn.setBackgroundResource(R.drawable.ic_single_column)
        }

    }
}
