/*
 * Shows Papers entries as price rows, inflating a PriceItem per row and binding it by position
 * from elements. The constructor list seeds elements, with null becoming an empty list, and
 * setData later replaces it and redraws every row.
 */
package com.lorlavik.android.ui.product.calculator.prices

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.databinding.ItemPriceBinding
import com.lorlavik.android.models.local.product.format.additionnal.Papers

class PricesAdapter(var context: Context, var list: List<Papers>?) :
    RecyclerView.Adapter<PriceItem>() {

    /**
     * Row count and binding both read this field, so replacing it needs a notify call afterwards,
     * as setData does.
     */
    var elements: List<Papers> = list ?: listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceItem {
        val binding =
            ItemPriceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return PriceItem(parent.context, binding)
    }

    override fun onBindViewHolder(holder: PriceItem, position: Int) {
        holder.bind(elements[position])

    }


    override fun getItemCount(): Int = elements.size


    // A null or empty list keeps the current elements.
    fun setData(list: List<Papers>?) {
        if(list?.isNotEmpty() == true) {
            elements = list
            notifyDataSetChanged()
        }
    }

}
