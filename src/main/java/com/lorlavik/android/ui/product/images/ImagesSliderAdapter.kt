/*
 * Builds ViewPager pages from one layout that holds both an ImageView and a WebView, and shows one
 * of the two per page. When animation is set, page 0 is the WebView animation and every image page
 * moves up by one. For that reason getCount adds one page and instantiateItem subtracts that
 * offset. Each page view is added to the container and returned as its own key, which
 * isViewFromObject compares against and destroyItem removes.
 */
package com.lorlavik.android.ui.product.images

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import coil.Coil
import coil.request.LoadRequestBuilder
import com.lorlavik.android.R
import com.lorlavik.android.models.local.product.format.ProductImage
import com.lorlavik.android.utils.StringUtils

/**
 * ImagesSliderAdapter displays the product's images in a ViewPager, optionally preceded
 * by a page showing an html animation
 **/
class ImagesSliderAdapter(
    var context: Context,
    /**
     * contains the images used inside the ViewPager
     */
    private var images: List<ProductImage>?,
    /**
     * contains an html url which is loaded inside a WebView
     */
    private var animation: String? = null,
    /**
     * an optional click listener set on the image pages
     */
    private val itemClickListener: View.OnClickListener? = null
) :
    PagerAdapter() {
    /**
     * Reassigned from the context's layout inflater service on every instantiateItem call.
     */
    lateinit var inflater: LayoutInflater

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page layout's root must be a ConstraintLayout, or this cast fails.
        return view == `object` as ConstraintLayout
    }

    override fun getCount(): Int {
        // Images must be non-null here. With 3 images and an animation there are 4 pages; without
        // the animation there are 3.
        return if (animation != null) images!!.size + 1 else images!!.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView: View = inflater.inflate(R.layout.image_viewpager, container, false)
        val imageView = itemView.findViewById<View>(R.id.image_product) as ImageView
        val animationView = itemView.findViewById<View>(R.id.animation_webview) as WebView

        if (position == 0 && animation != null) {
            // the pager contains one more webview item as the first item
            animationView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
            // JavaScript is enabled so that the html animation can run.
            animationView.settings.javaScriptEnabled = true
            animationView.loadUrl(animation!!)
        } else {
            animationView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            // With an animation, page 1 shows images[0] and page 3 shows images[2].
            val productImagePosition = if (animation != null) {
                position - 1
            } else {
                position
            }
            // A null or empty list leaves the image page blank, with no load and no click
            // listener.
            if (images != null && images!!.isNotEmpty()) {
                val url = StringUtils.replaceHostUrl(images!![productImagePosition].large)
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = LoadRequestBuilder(imageView.context)
                    .data(url)
                    .target(imageView)
                    .crossfade(true)
                    .build()
                imageLoader.execute(request)

                // Only image pages get the click listener, never the animation page.
                if (itemClickListener != null) {
                    imageView.setOnClickListener { itemClickListener.onClick(it) }
                }
            }
        }

        // PagerAdapter expects the page to be attached here, and the returned view serves as its
        // key.
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the same view that instantiateItem returned for this position.
        container.removeView(`object` as ConstraintLayout)
    }
}
