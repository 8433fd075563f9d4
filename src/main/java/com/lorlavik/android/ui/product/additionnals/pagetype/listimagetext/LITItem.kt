/*
 * Binds one image-and-text row by setting its title and subtitle and then loading the image
 * through GlideToVectorYou. When the load completes, the image is tinted with the header colour,
 * and it is resized to the entry's width and height where those are given. The view's layout size
 * is restored at the start of each bind, so sizes from one entry never carry over to the next.
 */
package com.lorlavik.android.ui.product.additionnals.pagetype.listimagetext

import android.app.Activity
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYouListener
import com.lorlavik.android.R
import com.lorlavik.android.databinding.ItemImageTextBinding
import com.lorlavik.android.models.local.product.format.additionnal.TypeImageText
import com.lorlavik.android.utils.StringUtils

class LITItem(val binding: ItemImageTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The image view's layout size is captured lazily on the first bind, before anything changes
     * it, so later binds can restore it.
     */
    private val defaultWidth by lazy { binding.itemImage.layoutParams.width }
    private val defaultHeight by lazy { binding.itemImage.layoutParams.height }

    fun setData(item: TypeImageText, activity: Activity) {
        // Restoring the layout size first keeps a recycled row from holding the size that a
        // previous entry's image set.
        binding.itemImage.layoutParams.width = defaultWidth
        binding.itemImage.layoutParams.height = defaultHeight
        binding.itemImage.requestLayout()
        binding.itemText.text = item.title
        binding.itemSubtext.text = item.subtitle
    // Without an image URL the image view is cleared.
    if(item.image != null){
        val uri = Uri.parse(StringUtils.replaceHostUrl(item.image))
        GlideToVectorYou
            .init()
            .with(activity)
            .withListener(object : GlideToVectorYouListener {
                override fun onLoadFailed() {

                }

                override fun onResourceReady() {
                    // The header colour is applied through the view's layer paint with SRC_ATOP,
                    // so it colours only pixels the image draws.
                    val paint = Paint()
                    paint.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(
                            binding.root.context, R.color.colorHeader
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                    binding.itemImage.setLayerPaint(paint)
                    // Sizes are applied only once the image is ready. Either one may be null, and
                    // that dimension then stays at the layout default.
                    if (item.width != null) binding.itemImage.layoutParams.width = item.width
                    if (item.height != null) binding.itemImage.layoutParams.height = item.height
                    binding.itemImage.requestLayout()
                }
            })
            .load(uri, binding.itemImage)
        } else {
            binding.itemImage.setImageDrawable(null)
        }
    }


}
