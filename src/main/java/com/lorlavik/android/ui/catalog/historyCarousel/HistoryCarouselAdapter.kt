/*
 * Shows a fixed list of products in a carousel, building a HistoryCarouselItem per view and
 * passing along the item and favorite click callbacks. The list comes from the constructor and is
 * not replaced here. During binding, the final position is marked so its card can add end spacing.
 */
package com.lorlavik.android.ui.catalog.historyCarousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.CarouselProductItemBinding
import com.lorlavik.android.models.local.product.Product

class HistoryCarouselAdapter(
    val items: List<Product>,
    val clickOnItem: ((Product) -> Unit) = {},
    val clickFavOnItem: (View, Product, Boolean, RecyclerView.ViewHolder) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CarouselProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryCarouselItem(
            binding,
            clickOnItem, clickFavOnItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A card is last when position + 1 equals the count, so with 5 items only position 4
        // passes true. The cast expects every holder to come from onCreateViewHolder above.
        return (holder as HistoryCarouselItem).setData(items[position], items.count() == position + 1)
    }

    override fun getItemCount(): Int {
        return items.count()
    }
}
