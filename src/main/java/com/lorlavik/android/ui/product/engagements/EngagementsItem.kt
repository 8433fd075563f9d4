/*
 * Binds one Engagement into an image-with-text row and loads its image through GlideToVectorYou
 * from the URL returned by StringUtils.replaceHostUrl. Holders are recycled, so setData first puts
 * the image view back to its size from the layout. The load listener then tints the image and
 * applies the engagement's own width and height. It resizes only if the holder still shows that
 * same engagement when the load finishes.
 */
package com.lorlavik.android.ui.product.engagements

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
import com.lorlavik.android.models.local.product.format.Engagement
import com.lorlavik.android.utils.IntUtils
import com.lorlavik.android.utils.StringUtils

class EngagementsItem(val binding: ItemImageTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The lazy delegates read the size on the first setData, before any engagement has resized the
     * view, so they keep the layout's original dimensions for later resets.
     */
    private val defaultWidth by lazy { binding.itemImage.layoutParams.width }
    private val defaultHeight by lazy { binding.itemImage.layoutParams.height }
    /**
     * Records which engagement this holder currently shows, so that a late image callback can tell
     * whether it is stale.
     */
    private var boundEngagement: Engagement? = null

    fun setData(engagement: Engagement, activity: Activity) {
        boundEngagement = engagement
        // A previous engagement may have resized this recycled view, so the size is reset before
        // the new image loads.
        binding.itemImage.layoutParams.width = defaultWidth
        binding.itemImage.layoutParams.height = defaultHeight
        binding.itemImage.requestLayout()
        val uri: Uri =
            Uri.parse(StringUtils.replaceHostUrl(engagement.image))
        GlideToVectorYou.init()
            .with(activity)
            .withListener(object : GlideToVectorYouListener {
                override fun onLoadFailed() {}
                override fun onResourceReady() {
                    val paint = Paint()
                    // SRC_ATOP recolours only the drawn pixels with colorHeader and leaves the
                    // transparent areas transparent.
                    paint.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.colorHeader
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                    binding.itemImage.setLayerPaint(paint)
                    // Compared by identity: if the holder was rebound before this load finished,
                    // the stale engagement's size is not applied.
                    if (boundEngagement !== engagement) return
                    if(engagement.width != null){
                        binding.itemImage.layoutParams.width=
                            IntUtils.toPx(engagement.width)
                    }
                    if(engagement.height != null){
                        binding.itemImage.layoutParams.height=
                            IntUtils.toPx(engagement.height)
                    }
                    binding.itemImage.requestLayout()

                }
            })
            .load(uri, binding.itemImage)
        // The texts are set right away and do not wait for the image load.
        binding.itemText.text = engagement.title
        binding.itemSubtext.text = engagement.subtitle
    }
}
