package com.lorlavik.android.ui.catalog.products

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import coil.api.load

import com.blankj.utilcode.util.ConvertUtils
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.R
import com.lorlavik.android.databinding.ProductItemRowBinding
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.ui.product.images.ImagesSliderAdapter
import com.lorlavik.android.utils.formalizeColor
import com.lorlavik.android.utils.StringUtils

import java.util.Locale

/**
 * Product cell for the catalog and favorites lists. A recycled holder keeps the LayoutParams from
 * its last bind, so each layout branch rewrites the params of every child it changes.
 */
class ProductsItemRow(
    val binding: ProductItemRowBinding, private val itemClickListener: View.OnClickListener,
    private val onFavClick: (ProductItemRowBinding) -> Unit,
    private val isGrid: Boolean,
    private val isFavView: Boolean,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    var product: Product? = null
    private val defaultLabelBackground = binding.label.background?.constantState
    /**
     * Assigned only when the product has images. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imagesAdapter: PagerAdapter

    /**
     * Favorites use the constructor flag rather than the stored preference. When isGrid is false,
     * only the common data is bound and the layout params stay as they are.
     */
    fun setDataFav(product: Product, position: Int) {
        this.product = product

        setDataCommon(product, position)

        Logger.d("POP fav is grid : $isGrid")
        if (isGrid) {

            // Parent Reflow layout :
            // Line composed with 2 items (products).


            val layoutParamsRecyclerView = RecyclerView.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )

            // Add some space at the right of the item (product) -> for the middle line
            layoutParamsRecyclerView.setMargins(
                layoutParamsRecyclerView.leftMargin,
                layoutParamsRecyclerView.topMargin,
                ConvertUtils.dp2px(1f),
                layoutParamsRecyclerView.bottomMargin
            )

            // Fresh params replace any from a previous bind. Only the right margin is set, to 1dp,
            // to make the line between the two columns.
            this.itemView.layoutParams = layoutParamsRecyclerView

            // Product item linear layout : display elements in vertical column

            binding.linearProduct.orientation = LinearLayout.VERTICAL


            // Image best showing whole shape and dimension;
            // 1. LayoutParams each Views in LinearLayout.Views
            // 2. Request layout to acknowledge changes.
            // 3. Override previous LayoutParams with updated one

            // NEW PRODUCT embedded tag (gravity center)
            val layoutParamsNewProduct = LinearLayout.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT,
            )

            // These margins are raw pixels, unlike the dp-converted item margin above.
            layoutParamsNewProduct.setMargins(0,10,0,0)
            layoutParamsNewProduct.gravity = Gravity.CENTER

            binding.newProduct.requestLayout()
            binding.newProduct.layoutParams = layoutParamsNewProduct

            // PRODUCT NAME
            val layoutParamsProductName = LinearLayout.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT,
            )

            layoutParamsProductName.setMargins(0,10,0,80)
            layoutParamsProductName.gravity = Gravity.CENTER
            binding.name.requestLayout()
            binding.name.layoutParams = layoutParamsProductName

            // IMAGE

            // Set fixed height for image ONLY

            val layoutParamsImageProduct = binding.galleryViewpager.layoutParams
            // A fixed height in raw pixels, so the physical image size depends on screen density.
            layoutParamsImageProduct.height = 500
            binding.galleryViewpager.requestLayout()
            binding.galleryViewpager.layoutParams = layoutParamsImageProduct

        }

    }

    fun setDataCatalog(product: Product, productItemId: Int, position: Int) {
        this.product = product

        setDataCommon(product, position)

        // Same key and default as the header, so this layout stays in step with the header's
        // selected column icon.
        if (Prefs.getBoolean("products_grid", true)) {

            // Parent Reflow layout :
            // Line composed with 2 items (products).


            val layoutParamsRecyclerView = RecyclerView.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )

            // Add some space at the right of the item (product) -> for the middle line
            layoutParamsRecyclerView.setMargins(
                layoutParamsRecyclerView.leftMargin,
                layoutParamsRecyclerView.topMargin,
                ConvertUtils.dp2px(1f),
                layoutParamsRecyclerView.bottomMargin
            )

            this.itemView.layoutParams = layoutParamsRecyclerView

            // Product item linear layout : display elements in vertical column

            binding.linearProduct.orientation = LinearLayout.VERTICAL


            // Image best showing whole shape and dimension;
            // 1. LayoutParams each Views in LinearLayout.Views
            // 2. Request layout to acknowledge changes.
            // 3. Override previous LayoutParams with updated one

            // NEW PRODUCT embedded tag (gravity center)
            val layoutParamsNewProduct = LinearLayout.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT,
            )

            layoutParamsNewProduct.setMargins(0,10,0,0)
            layoutParamsNewProduct.gravity = Gravity.CENTER

            binding.newProduct.requestLayout()
            binding.newProduct.layoutParams = layoutParamsNewProduct

            // PRODUCT NAME
            val layoutParamsProductName = LinearLayout.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT,
            )

            layoutParamsProductName.setMargins(0,10,0,80)
            layoutParamsProductName.gravity = Gravity.CENTER
            binding.name.requestLayout()
            binding.name.layoutParams = layoutParamsProductName

            // IMAGE

            // Set fixed height for image ONLY

            val layoutParamsImageProduct = binding.galleryViewpager.layoutParams
            layoutParamsImageProduct.height = 500
            binding.galleryViewpager.requestLayout()
            binding.galleryViewpager.layoutParams = layoutParamsImageProduct

        } else {

            // PARENT linear layout : one column.
            this.itemView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            binding.linearProduct.orientation = LinearLayout.HORIZONTAL

            // LayoutParams each Views in LinearLayout.Views
            // 1. Request layout to acknowledge changes.
            // 2. Override previous LayoutParams with updated one

            // NEW PRODUCT embedded tag
            val layoutParamsNewProduct = LinearLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            )
            // In list mode the tag and name shrink to wrap content and lose the centered gravity.
            layoutParamsNewProduct.setMargins(0, 10, 30, 80)
            binding.newProduct.requestLayout()
            binding.newProduct.layoutParams = layoutParamsNewProduct

            // PRODUCT NAME
            val layoutParamsProductName = LinearLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            )
            layoutParamsProductName.setMargins(0, 10, 0, 80)
            binding.name.requestLayout()
            binding.name.layoutParams = layoutParamsProductName

            // IMAGE

            // Set fixed height for image ONLY

            val layoutParamsImageProduct = binding.galleryViewpager.layoutParams
            // List mode uses a taller pager, 1080 px.
            layoutParamsImageProduct.height = 1080
            binding.galleryViewpager.requestLayout()
            binding.galleryViewpager.layoutParams = layoutParamsImageProduct

        }
    }


    private fun setDataCommon(product: Product, position: Int) {


        // Writes the position onto the model so click handlers can read it from the tagged
        // product.
        product.positionIntoList = position

        // The product goes on the root and on each clicked view, so the shared listener can tell
        // which item was tapped.
        binding.root.tag = product
        binding.root.setOnClickListener {
            it.tag = product
            itemClickListener.onClick(it)
        }

        binding.favButton.setOnClickListener {
            it.tag = product
            // The handler receives the binding, not the product. The product is reachable through
            // favButton's tag, set just above.
            onFavClick(binding)
        }

        // isNew and isFavorite are nullable, and null counts as false.
        if (product.isNew == true)
            binding.newProduct.visibility = View.VISIBLE
        else binding.newProduct.visibility = View.GONE

        binding.name.text = product.name

        // A label with null, empty or blank text is hidden.
        if (product.label != null && !product.label?.text.isNullOrBlank()) {
            binding.label.visibility = View.VISIBLE
            binding.label.text = product.label!!.text.uppercase(Locale.getDefault())
            binding.label.background = defaultLabelBackground?.newDrawable()

            if (!product.label?.color.isNullOrBlank()) {

                product.label?.color?.let {

                    // The literal string "null" is skipped as well as a real null. Skipping leaves
                    // the label's default background.
                    if (product.label?.color != "null") {
                        val labelColor = it.formalizeColor()
                        binding.label.setBackgroundColor(labelColor)
                    }
                }


            }
        } else {
            binding.label.visibility = View.GONE
        }

        if (product.isFavorite == true) {
            binding.favButton.setImageDrawable(
                binding.root.context.getDrawable(R.drawable.list_like)
            )
        } else {
            binding.favButton.setImageDrawable(
                binding.root.context.getDrawable(R.drawable.list_unlike)
            )
        }

        // Taps on slider images go to the same item listener as the whole row.
        val imageClickListener = View.OnClickListener {

            it.tag = product
            itemClickListener.onClick(it)

        }

        // With no image list, one static image is shown. Otherwise the pager and its tab indicator
        // replace it.
        if (product.imagesList.isNullOrEmpty()) {
            binding.imageProductItem.visibility = View.VISIBLE
            binding.galleryViewpager.visibility = View.GONE
            binding.tablayoutGallery.visibility = View.GONE

            binding.imageProductItem.load(StringUtils.replaceHostUrl(product.image)) {
                crossfade(true)
            }

        } else {
            binding.imageProductItem.visibility = View.GONE

            binding.galleryViewpager.visibility = View.VISIBLE
            binding.tablayoutGallery.visibility = View.VISIBLE
            imagesAdapter =
                ImagesSliderAdapter(context, product.imagesList, null, imageClickListener)
            binding.galleryViewpager.adapter = imagesAdapter
            // Passing true makes the tabs repopulate when the pager's adapter changes.
            binding.tablayoutGallery.setupWithViewPager(binding.galleryViewpager, true)

        }


    }


}
