/*
 * Feeds a RecyclerView one row per price category and marks the row whose type matches
 * currentCategory. Each holder is created with a callback that forwards taps to selection.
 * onBindViewHolder passes each element and its selected flag to CategoryItem.bind. Every override
 * also logs through Logger.
 */
package com.lorlavik.android.ui.product.calculator.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.lorlavik.android.databinding.ItemCategoryBinding
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesCategory

class CategoriesAdapter(
    var context: Context,
    var currentCategory: RowPricesCategory?,
    var elements: List<RowPricesCategory>,
    var selection: (RowPricesCategory) -> Unit
) : RecyclerView.Adapter<CategoryItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItem {
        Logger.d("POP on create view holder")
        val binding =
            ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryItem(
            parent.context,
            binding,
        ) { category: RowPricesCategory ->
            selection(category)
        }
    }

    override fun onBindViewHolder(holder: CategoryItem, position: Int) {
        Logger.d("POP bind view holder : ${elements[position]}")

        val category = elements[position]
        // Matching is by type, not by identity. With a null currentCategory the right side is
        // null, so no row is marked unless its own type is null.
        holder.bind(category, category.type == currentCategory?.type)
    }

    override fun getItemCount(): Int {
        Logger.d("POP get item count ${elements.size}")
        return elements.size
    }
}
