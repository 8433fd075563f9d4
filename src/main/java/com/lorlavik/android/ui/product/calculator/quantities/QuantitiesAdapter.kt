/*
 * Lists quantity options as rows and highlights the one whose index matches currentQuantity. A tap
 * goes through QuantityItem to the selection callback. The adapter never changes currentQuantity
 * itself, so the highlight moves only when the caller updates it and rebinds the rows.
 */
package com.lorlavik.android.ui.product.calculator.quantities

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.databinding.ItemQuantityBinding
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesQuantity

class QuantitiesAdapter(
    var context: Context,
    var currentQuantity: RowPricesQuantity?,
    var elements: List<RowPricesQuantity>,
    var selection: (RowPricesQuantity?) -> Unit
) :
    RecyclerView.Adapter<QuantityItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuantityItem {
        val binding =
            ItemQuantityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuantityItem(parent.context, binding, selection = { selection(it) })
    }

    override fun onBindViewHolder(holder: QuantityItem, position: Int) {
        val quantity = elements[position]
        // Rows match by index, not by object, so an entry from another list with the same index
        // still counts as selected.
        holder.bind(quantity, quantity.index == currentQuantity?.index)
    }


    override fun getItemCount(): Int = elements.size


}
