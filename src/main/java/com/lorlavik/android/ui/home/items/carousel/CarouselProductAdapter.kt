/*
 * Binds a fixed product list into CarouselProductItem view holders for a RecyclerView. Each holder
 * is created with the adapter's type, carousel index and both click callbacks. onBindViewHolder
 * then gives it the product at that position, the position itself and whether it is the final
 * entry.
 */
package com.lorlavik.android.ui.home.items.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.CarouselProductItemBinding
import com.lorlavik.android.models.local.product.Product

class CarouselProductAdapter(
    val items: List<Product>,
    val type: String?,
    val indexCarousel: Int? = null,
    val clickOnItem: (View, Int) -> Unit = { _, _ -> },
    val clickFavOnItem: (View, Product, Boolean, RecyclerView.ViewHolder) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CarouselProductItem(
            binding = CarouselProductItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            type = type, indexCarousel = indexCarousel,
            clickOnItem = { vc, i -> clickOnItem(vc, i) },
            clickFavOnItem = { vc, p, f, vh -> clickFavOnItem(vc, p, f, vh) }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CarouselProductItem).setData(
            isLast = (items.count() == position + 1),
            product = items[position],
            pos = position
        )
    }

    override fun getItemCount() = items.count()

}
