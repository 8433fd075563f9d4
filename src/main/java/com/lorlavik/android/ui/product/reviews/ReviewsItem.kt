/*
 * Binds one review to a row: the star rating, the reviewer name joined to the review date, and the
 * review text in quotes.
 */
package com.lorlavik.android.ui.product.reviews

import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.ItemReviewBinding
import com.lorlavik.android.models.local.product.ReviewItem
import java.text.SimpleDateFormat
import java.util.Locale

class ReviewsItem(val binding: ItemReviewBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setData(
        review: ReviewItem
    ) {
        binding.ratingItem.rating = review.rating.toFloat()
        // The stored date must be in yyyy-MM-dd form. It is shown again with the full month name
        // in the device's default locale.
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val date = df.parse(review.date!!)
        val sdf = SimpleDateFormat("dd MMMM yyyy")
        val strDate = sdf.format(date)
        binding.nameDateItem.text = review.name + " le " + strDate
        binding.reviewContent.text = "\""+review.content+"\""
    }


}
