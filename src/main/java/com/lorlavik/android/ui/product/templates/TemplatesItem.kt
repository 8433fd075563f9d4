/*
 * Binds one Product template card: its name, a remote image loaded with Coil, the favourite icon,
 * an optional sub-occasion line and a size that depends on grid or horizontal mode. Each option is
 * set in both of its branches because RecyclerView reuses the holder for other products. A
 * favourite tap stores this holder in the clicked view's tag, so the shared listener can read
 * template from it.
 */
package com.lorlavik.android.ui.product.templates

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.LoadRequestBuilder

import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.databinding.ItemTemplateBinding
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.utils.IntUtils
import com.lorlavik.android.utils.StringUtils

class TemplatesItem(val binding: ItemTemplateBinding, private val favClickListener: View.OnClickListener) : RecyclerView.ViewHolder(binding.root) {

    var template: Product? = null

    fun setData(template: Product, withCorner: Boolean = true, withSo: Boolean = false,
                gridVersion: Boolean = false, onItemClick: (Product) -> Unit) {
        this.template = template
        // The root view's tag holds the product, so code that has only the view can find which
        // template it shows.
        binding.root.tag = template
        binding.root.setOnClickListener {
            onItemClick.invoke(template)
        }
        binding.textTemplate.text = template.name
        val imageLoader = Coil.imageLoader(binding.imageTemplate.context)
        // The image URL goes through StringUtils.replaceHostUrl before loading, and the request
        // draws into imageTemplate with a crossfade.
        val request = LoadRequestBuilder(binding.imageTemplate.context)
                .data(StringUtils.replaceHostUrl(template.image))
                .target(binding.imageTemplate)
        request.crossfade(true)
        imageLoader.execute(request.build())
        if (template.isFavorite) binding.favButton.setImageDrawable(binding.root.context.getDrawable(R.drawable.list_like))
        else binding.favButton.setImageDrawable(binding.root.context.getDrawable(R.drawable.list_unlike))

        // With the sub-occasion line shown, the title is limited to one line; without it, the
        // title may use two.
        if(withSo) {
            Logger.d("POP with SO : $withSo / ${template.subOccasionName}")
            binding.subtextTemplate.visibility = View.VISIBLE
            binding.subtextTemplate.text = template.subOccasionName
            binding.textTemplate.maxLines = 1
        }
        else {
            binding.subtextTemplate.visibility = View.GONE
            binding.textTemplate.maxLines = 2
        }

        // The corner radius is 5 dp converted to pixels, or zero when corners are off.
        if(withCorner) binding.imageContent.radius = IntUtils.toPx(5).toFloat()
        else binding.imageContent.radius = 0f

        // Grid mode fills the cell width with 8 dp side margins and lets the image height follow
        // its content; otherwise the card is 130 dp wide with 6 dp margins and a 130 dp tall
        // image.
        if (gridVersion) {
            binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = IntUtils.toPx(8)
            params.marginEnd = IntUtils.toPx(8)
            binding.root.layoutParams = params
            binding.imageTemplate.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            binding.root.layoutParams.width = IntUtils.toPx(130)
            val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = IntUtils.toPx(6)
            params.marginEnd = IntUtils.toPx(6)
            binding.root.layoutParams = params
            binding.imageTemplate.layoutParams.height = IntUtils.toPx(130)
        }
        binding.favButton.setOnClickListener {
            Logger.d("Pop click fav")
            it.tag = this
            favClickListener.onClick(it)
        }
    }
}
