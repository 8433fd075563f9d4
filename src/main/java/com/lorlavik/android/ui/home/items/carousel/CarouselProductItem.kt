/*
 * Shows one product in a carousel cell: its name, a favourite icon and an image loaded through
 * Coil. setData runs on every bind. It stores the product and position that the click listeners
 * read, and resizes the cell to a square image 40% of the screen width.
 */
package com.lorlavik.android.ui.home.items.carousel

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.LoadRequestBuilder
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lorlavik.android.R
import com.lorlavik.android.databinding.CarouselProductItemBinding
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.utils.StringUtils

class CarouselProductItem(
    val binding: CarouselProductItemBinding,
    val type: String?,
    val indexCarousel: Int?,
    val clickOnItem: (View, Int) -> Unit = { _, _ -> },
    val clickFavOnItem: (View, Product, Boolean, RecyclerView.ViewHolder) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    var product: Product? = null
    // Stays -1 until setData receives a non-null pos; a bind without pos keeps the previous value.
    var pos: Int = -1

    fun setData(isLast: Boolean, product: Product, pos: Int? = null) {
        this.product = product
        if (pos != null) this.pos = pos
        // The view's tag is set to this holder so the callback can reach it. this.pos is read at
        // click time, not at bind time.
        binding.root.setOnClickListener {
            it.tag = this
            clickOnItem(it, this.pos)
        }
        if (product.isFavorite) {
            binding.favButton.setImageDrawable(binding.root.context.getDrawable(R.drawable.list_like))
        } else {
            binding.favButton.setImageDrawable(binding.root.context.getDrawable(R.drawable.list_unlike))
        }
        binding.favButton.setVisibility(View.VISIBLE)
        // The lambda captures the product from this bind and always passes false as the flag.
        binding.favButton.setOnClickListener {
            it.tag = this
            clickFavOnItem(it, product, false, this)
        }
        val imageLoader = Coil.imageLoader(binding.image.context)
        val request = LoadRequestBuilder(binding.image.context)
            .data(StringUtils.replaceHostUrl(product.image))
            .target(binding.image)
        request.crossfade(true)
        imageLoader.execute(request.build())
        // Square image sized to 40% of the screen width
        val w = ScreenUtils.getScreenWidth() * 0.4
        binding.underTitle.text = product.name
        // For example, a 1080 px wide screen gives w = 432.0, so the image is 432 by 432 px.
        binding.image.layoutParams = ConstraintLayout.LayoutParams(w.toInt(), w.toInt())
        val param = (itemView.layoutParams as RecyclerView.LayoutParams)
        param.width = w.toInt()
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The end margin is reset on every bind because holders are reused; a recycled former last
        // cell would otherwise keep its 16dp margin.
        if (isLast) {
            param.setMargins(param.leftMargin, param.topMargin, ConvertUtils.dp2px(16F), param.bottomMargin)
        } else {
            param.setMargins(param.leftMargin, param.topMargin, 0, param.bottomMargin)
        }
        itemView.layoutParams = param

    }


}
