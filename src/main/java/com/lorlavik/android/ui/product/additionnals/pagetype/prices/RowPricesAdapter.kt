/*
 * Lists the price rows of one category in a RecyclerView. setData swaps in a list of TypePrice,
 * and each bind copies its quantity, unit price and price into a RowPrice for the RowPricesItem
 * holder.
 */
package com.lorlavik.android.ui.product.additionnals.pagetype.prices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.ItemRowPriceBinding
import com.lorlavik.android.models.local.product.format.additionnal.RowPrice
import com.lorlavik.android.models.local.product.format.additionnal.TypePrice

class RowPricesAdapter : RecyclerView.Adapter<RowPricesItem>() {

    /**
     * Starts empty, so no rows show until setData is called.
     */
    private var items: List<TypePrice> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowPricesItem {
        val binding: ItemRowPriceBinding =
            ItemRowPriceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return RowPricesItem(binding)
    }

    override fun onBindViewHolder(holder: RowPricesItem, position: Int) {
        holder.setData(
            RowPrice(
                items[position].quantity,
                items[position].unitaryPrice,
                items[position].price
            )
        )
    }

    override fun getItemCount(): Int = items.size

    fun setData(items: List<TypePrice>?) {
        // A null list keeps the previous items, and the whole list is still refreshed.
        if(items != null) this.items = items
        notifyDataSetChanged()
    }
}
