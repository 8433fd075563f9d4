/*
 * Binds one home item card inside a carousel list: its image, an optional banner title with its
 * own colours, and a click handler. On click the root view is tagged with this holder before
 * clickOnItem receives the view and bound position, so the receiver can read homeItem back through
 * the tag.
 */
package com.lorlavik.android.ui.home.items.carousel

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.lorlavik.android.databinding.CarouselItemBinding
import com.lorlavik.android.models.local.home.HomeItem
import com.lorlavik.android.utils.StringUtils
import com.lorlavik.android.utils.formalizeColorString

class CarouselItem(
    val binding: CarouselItemBinding,
    val type: String?,
    val indexCarousel: Int?,
    val clickOnItem: (View, Int) -> Unit = { _, _ -> }
) :
    RecyclerView.ViewHolder(binding.root) {
    // Set on each setData call, so it always matches the card currently shown.
    lateinit var homeItem: HomeItem

    fun setData(context: Context, homeItem: HomeItem, isLast: Boolean, position: Int) {

        this.homeItem = homeItem

        binding.root.setOnClickListener { item ->
            item.tag = this
            clickOnItem(item, position)
        }

        // INVISIBLE rather than GONE keeps the image's space, so cards without images keep the
        // same size.
        if (homeItem.image.isNullOrBlank()) {
            binding.image.visibility = View.INVISIBLE
        } else {
            binding.image.visibility = View.VISIBLE
            // The URL is passed through StringUtils.replaceHostUrl before Coil loads it with a
            // crossfade.
            binding.image.load(StringUtils.replaceHostUrl(homeItem.image!!)) {
                crossfade(true)
            }
        }

        if (homeItem.bannerTitle != null) {
            binding.textLayout.visibility = View.VISIBLE
            val title = homeItem.bannerTitle!!.title
            // Colours are turned into strings and parsed with Color.parseColor, which throws
            // IllegalArgumentException for text it cannot read as a colour.
            val colorBackground =
                homeItem.bannerTitle!!.textDecorationTitle.backgroundColor.formalizeColorString()
            val colorText =
                homeItem.bannerTitle!!.textDecorationTitle.textColor.formalizeColorString()

            binding.title.text = title
            binding.imageContent.setCardBackgroundColor(Color.parseColor(colorBackground))
            binding.title.setTextColor(Color.parseColor(colorText))
        } else {
            binding.textLayout.visibility = View.GONE
        }
    }
}
