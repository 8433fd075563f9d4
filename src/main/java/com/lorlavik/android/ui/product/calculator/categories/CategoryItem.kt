/*
 * Holds one category row and redraws it for whichever category it is bound to.
 */
package com.lorlavik.android.ui.product.calculator.categories

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.R
import com.lorlavik.android.databinding.ItemCategoryBinding
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesCategory

class CategoryItem(
    val context: Context,
    val binding: ItemCategoryBinding,
    var selection: (RowPricesCategory) -> Unit
) : RecyclerView.ViewHolder(
    binding.root
) {
    /**
     * Holders are recycled, so every call sets the text, check state, background and click
     * listener again. The else branch restores the white background that a previously selected row
     * would otherwise keep, and the new listener replaces the old one so a tap reports this
     * category.
     */
    fun bind(category: RowPricesCategory, selected: Boolean) {
        binding.nameCategory.text = category.title
        binding.textCategory.text =
            category.text
        binding.check.isSelected = selected
        if (selected) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.camel_20))
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
        }
        itemView.setOnClickListener {
            selection(category)
        }
    }
}
