/*
 * Binds one Product to a carousel card: the image through a rewritten host URL, the name, a like
 * or unlike favorite icon, and two click callbacks. The card and image sizes come from the screen
 * width, not the layout file, and the last card gets a 16dp end margin. The item callback receives
 * the product. The favorite callback receives the button, the product, a true flag and this
 * holder, so the caller can update this card.
 */
package com.lorlavik.android.ui.catalog.historyCarousel

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.databinding.CarouselProductItemBinding
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.utils.StringUtils

class HistoryCarouselItem(
    val binding: CarouselProductItemBinding,
    val clickOnItem: ((Product) -> Unit) = {},
    val clickFavOnItem: (View, Product, Boolean, RecyclerView.ViewHolder) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    // Last product bound, for callers that reach it through the holder.
    var product: Product? = null

    fun setData(product: Product, isLast: Boolean) {
        this.product = product

        binding.root.setOnClickListener {
            it.tag = product
            clickOnItem(product)
        }

        // Image
        binding.image.load(StringUtils.replaceHostUrl(product.image)) {
            crossfade(true)
        }

        // Fav
        binding.favButton.visibility = View.VISIBLE
        // The icon shows the stored favorite state and changes only when the holder is bound
        // again.
        if (product.isFavorite) {
            binding.favButton.setImageDrawable(binding.root.context.getDrawable(R.drawable.list_like))
        } else {
            binding.favButton.setImageDrawable(binding.root.context.getDrawable(R.drawable.list_unlike))
        }
        binding.favButton.setOnClickListener {
            Logger.d("Pop click fav")
            // The tag holds the holder itself, unlike the root click, which tags the product.
            it.tag = this
            // The Boolean argument is always true here.
            clickFavOnItem(it, product, true, this@HistoryCarouselItem)
        }

        // Each card is 40% of the screen width, so a 1080-pixel screen gives 432.0.
        val width = ScreenUtils.getScreenWidth() * 0.4
        // Underside
        binding.underTitle.text = product.name

        // The image is a square of card width minus 16dp. If 16dp is 42 pixels, 432 - 42 gives 390
        // on each side.
        binding.image.layoutParams = ConstraintLayout.LayoutParams(
            width.toInt() - ConvertUtils.dp2px(16f),
            width.toInt() - ConvertUtils.dp2px(16f)
        )

        // The existing params are edited and reassigned so the new width and margins trigger a
        // layout, and the cast expects RecyclerView params.
        itemView.layoutParams = itemView.layoutParams.apply {
            (this as RecyclerView.LayoutParams).width = width.toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Only the last card gets the 16dp end margin. The else branch clears it because a
            // recycled holder may have been the last card before.
            if (isLast) {
                setMargins(leftMargin, topMargin, ConvertUtils.dp2px(16f), bottomMargin)
            } else {
                setMargins(leftMargin, topMargin, 0, bottomMargin)
            }
        }
    }
}
