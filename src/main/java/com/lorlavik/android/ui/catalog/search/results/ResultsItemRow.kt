/*
 * Binds one product to a results row and reshapes the row for the one- or two-column mode stored
 * under results_grid. setDataCatalog first runs setDataCommon for content, tags and click
 * handlers. It then sets orientation, layout params and margins for the current mode. Row taps go
 * to the shared listener with this holder on the view's tag. Favourite taps pass the binding to
 * onFavClick, with the product on the button's tag.
 */
package com.lorlavik.android.ui.catalog.search.results

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.LoadRequestBuilder

import com.blankj.utilcode.util.ConvertUtils
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.R
import com.lorlavik.android.databinding.ProductItemRowBinding
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.utils.StringUtils
import com.lorlavik.android.utils.formalizeColor

import java.util.Locale

class ResultsItemRow(
    val binding: ProductItemRowBinding,
    val onItemClickListener: View.OnClickListener,
    private val onFavClick: (ProductItemRowBinding) -> Unit,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {
    var product : Product? = null
    /**
     * Captured once from the inflated label, so each bind can start from a fresh copy of the
     * original background rather than a colour left by an earlier product on this recycled holder.
     */
    private val defaultLabelBackground = binding.label.background?.constantState

    fun setDataCatalog(product: Product){
        this.product = product
        setDataCommon(product)
        // The mode is read on every bind, so a holder bound after a switch gets the layout of the
        // new mode.
        if(Prefs.getBoolean("results_grid", false)){
            // A 1 dp right margin, converted to pixels for the current screen density.
            val customPaddingPixels = ConvertUtils.dp2px(1F)

            val layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                customPaddingPixels,
                layoutParams.bottomMargin
            )
            this.itemView.layoutParams = layoutParams

            // Vertical stacking suits the narrow cells of two columns; the single-column branch
            // below uses horizontal.
            binding.linearProduct.orientation = LinearLayout.VERTICAL

            var params =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // These margins are plain pixel values, not converted from dp.
            params.setMargins(0, 10, 0, 0)
            params.gravity = Gravity.CENTER
            binding.newProduct.requestLayout()
            binding.newProduct.layoutParams = params

            params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.setMargins(0, 10, 0, 80)
            params.gravity = Gravity.CENTER
            binding.name.requestLayout()
            binding.name.layoutParams = params
        } else {
            // Fresh params here also drop the right margin that grid mode set on a reused holder.
            this.itemView.layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.linearProduct.orientation = LinearLayout.HORIZONTAL

            var params =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, 10, 30, 80)
            binding.newProduct.requestLayout()
            binding.newProduct.layoutParams = params

            params =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, 10, 0, 80)
            binding.name.requestLayout()
            binding.name.layoutParams = params
        }
    }

    private fun setDataCommon(product: Product){
        binding.root.tag = product

        binding.root.setOnClickListener {
            // At tap time the root's tag becomes this holder, replacing the product set above, so
            // the listener can reach both the product field and the binding.
            it.tag = this
            onItemClickListener.onClick(it)
        }

        // The button's tag carries the product, so onFavClick can read it through
        // binding.favButton.tag.
        binding.favButton.setOnClickListener {
            it.tag = product
            onFavClick(binding)
        }
        if (product.isNew) binding.newProduct.visibility =
            View.VISIBLE else binding.newProduct.visibility = View.GONE
        binding.name.text = product.name.uppercase(Locale.getDefault())
        // The label shows only when the product has one with non-blank text; otherwise it is
        // hidden.
        if (product.label != null) {
            if (product.label?.text?.isNotBlank() == true) {
                binding.label.visibility = View.VISIBLE
                binding.label.text = product.label?.text?.uppercase(Locale.getDefault())
                binding.label.background = defaultLabelBackground?.newDrawable()
                // The colour is applied only when it is non-blank and not the literal string
                // "null". Otherwise the label keeps its default background.
                if (product.label?.color?.isNotBlank() == true) {
                    if (product.label?.color != "null") {
                        binding.label.setBackgroundColor(
                            product.label?.color.formalizeColor()
                        )
                    }
                }
            } else {
                binding.label.visibility = View.GONE
            }
        } else {
            binding.label.visibility = View.GONE
        }
        if (product.isFavorite) {
            binding.favButton.setImageDrawable(binding.root.context.getDrawable(R.drawable.list_like))
        } else {
            binding.favButton.setImageDrawable(binding.root.context.getDrawable(R.drawable.list_unlike))
        }
        val imageProductItem = binding.imageProductItem
        // The image URL passes through StringUtils.replaceHostUrl before Coil loads it into the
        // row's image view with a crossfade.
        val imageUrl = StringUtils.replaceHostUrl(product.image)
        val imageLoader = Coil.imageLoader(imageProductItem.context)
        val request = LoadRequestBuilder(imageProductItem.context)
            .data(imageUrl)
            .target(imageProductItem)
            .crossfade(true)
            .build()

        imageLoader.execute(request)
    }

}
