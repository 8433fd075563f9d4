/*
 * Shows a list of reviews in a RecyclerView. setData replaces the whole list and redraws every
 * row, and each row is bound by passing its ReviewItem to a ReviewsItem holder.
 */
package com.lorlavik.android.ui.product.reviews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.ItemReviewBinding
import com.lorlavik.android.models.local.product.ReviewItem

class ReviewAdapter : RecyclerView.Adapter<ReviewsItem>() {

    private var items: List<ReviewItem> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewsItem {
        val binding =
            ItemReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReviewsItem(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ReviewsItem, position: Int) {
        val reviewsItem = items[position]
        holder.setData(reviewsItem)
    }

    /**
     * A null list keeps the current items, but the full redraw below still runs.
     */
    fun setData(items: List<ReviewItem>?) {

        items?.let {
            this.items = it
        }
        notifyDataSetChanged()

    }

}
