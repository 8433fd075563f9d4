/*
 * Feeds a RecyclerView from a fixed list of home items, one CarouselItem holder per row, which
 * gets the carousel type and index when created and its item data when bound.
 */
package com.lorlavik.android.ui.home.items.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.databinding.CarouselItemBinding
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.models.local.product.Product

class CarouselAdapter(
    val context: Context,
    val items: List<HomeItem>,
    val type: String?,
    val indexCarousel: Int? = null,
    val clickOnItem : (View,Int) -> Unit={_,_->},
    val clickFavOnItem : (View,Product, Boolean, RecyclerView.ViewHolder) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            CarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Clicks reported by a holder are forwarded to clickOnItem, which does nothing by default.
        return CarouselItem(binding, type,indexCarousel,{viewContent,int->
            clickOnItem.invoke(viewContent,int)
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only CarouselItem holders.
        holder as CarouselItem
        // The flag marks the last entry: with 5 items only position 4 gives 5 == 4 + 1.
        holder.setData(context, items[position], items.size == position + 1, position)
    }

    override fun getItemCount(): Int = items.size
}
