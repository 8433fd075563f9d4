/*
 * Binds one row of a product catalogue RecyclerView, which can be a list header, a promotional
 * banner or a product card. The constructor walks the inflated item once and records every view by
 * id; setHeader, setBanner and setDataCatalog then look up their container in that map by the id
 * passed in. setDataCatalog and setDataFav share setDataCommon for texts, images and clicks, then
 * rearrange the card's constraints. For favourites the grid layout comes from isGrid, and for the
 * catalogue it comes from the "products_grid" preference. Every click goes to a caller-supplied
 * listener, with the product or the banner link set as the clicked view's tag.
 */
package com.lorlavik.android.ui.catalog.products

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import coil.Coil
import coil.request.LoadRequestBuilder
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.R
import com.lorlavik.android.models.local.BannerSubOccasion
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.ui.product.images.ImagesSliderAdapter
import com.lorlavik.android.utils.AnalyticsUtils

/**
 * The three required listeners receive product, favourite and banner clicks. The two nullable ones
 * serve the header's column toggles, and a toggle click does nothing while its listener is null.
 * isGrid decides only setDataFav's layout.
 */
class ProductsItem(
    val v: View,
    private val itemClickListener: View.OnClickListener,
    private val favClickListener: View.OnClickListener,
    private val bannerClickListener: View.OnClickListener,
    private val singleClickListener: View.OnClickListener? = null,
    private val doubleClickListener: View.OnClickListener? = null,
    private val isGrid: Boolean,
    private val isFavView: Boolean,
    private val context: Context
) : RecyclerView.ViewHolder(v){

    /**
     * Holds the product from the last setDataFav or setDataCatalog call and stays null until the
     * first one.
     */
    var product: Product? = null

    /**
     * Assigned only when a bound product has a non-empty imagesList; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imagesAdapter: PagerAdapter
    // Every view of the item hierarchy, keyed by its id
    private val viewMap: MutableMap<Int, View> = HashMap()

    init {
        // Runs once per holder, so views added to the hierarchy after construction are never in
        // viewMap.
        findViewItems(itemView)

    }

    /**
     * The id i must name a ConstraintLayout found at construction, otherwise
     * IllegalArgumentException is thrown. The count uses the plural only above one, so 3 gives "3
     * produits" while 1 and 0 give "1 produit" and "0 produit".
     */
    fun setHeader(i: Int, total: Int, productsListId: Int, parent: ViewGroup) {
        val found = viewMap[i] ?: throw IllegalArgumentException("View for $i not found")
        val container = found as? ConstraintLayout ?: throw IllegalArgumentException("View for $i is not a ConstraintLayout")
        if(total > 1) {
            container.findViewById<TextView>(R.id.total_products).text = "${total} produits"
        } else {
            container.findViewById<TextView>(R.id.total_products).text = "${total} produit"
        }
        container.findViewById<ImageButton>(R.id.single_column).setOnClickListener {
            // With no listener set, the tap logs no analytics and changes no background. With one,
            // the other button is reset to its unselected drawable before the listener runs.
            singleClickListener?.let { listener ->
                AnalyticsUtils.logChangeListType(container.context, "1")
                container.findViewById<ImageButton>(R.id.double_column).setBackgroundResource(R.drawable.ic_double_column)
                listener.onClick(it)
            }
        }
        container.findViewById<ImageButton>(R.id.double_column).setOnClickListener {
            doubleClickListener?.let { listener ->
                AnalyticsUtils.logChangeListType(container.context, "2")
                container.findViewById<ImageButton>(R.id.single_column).setBackgroundResource(R.drawable.ic_single_column)
                listener.onClick(it)
            }
        }
        // Marks the two-column button as selected when the preference is on. When it is off, the
        // buttons keep the backgrounds from the layout or from earlier taps.
        if(Prefs.getBoolean("products_grid", false)) {
            container.findViewById<ImageButton>(R.id.double_column).setBackgroundResource(R.drawable.ic_double_column_selected)
            container.findViewById<ImageButton>(R.id.single_column).setBackgroundResource(R.drawable.ic_single_column)
        }
    }

    fun setBanner(i: Int, banner: BannerSubOccasion)  {
        Logger.d("POP set banner ")
        // Has the same lookup rules as setHeader: an unknown id or a non-ConstraintLayout view
        // throws IllegalArgumentException.
        val found = viewMap[i] ?: throw IllegalArgumentException("View for $i not found")
        val container = found as? ConstraintLayout ?: throw IllegalArgumentException("View for $i is not a ConstraintLayout")
        Logger.d("POP set banner image : ${banner.image}")
        val image = container.findViewById<ImageView>(R.id.banner_sub_occasion_image)

        val bannerImg = banner.image.replace("preprod2", "www").replace("dev-app", "www").replace("dev.", "www.")
        // Coil runs the request asynchronously and puts the result into the ImageView with a
        // crossfade; this method returns before the image arrives.
        Coil.imageLoader(image.context).execute(LoadRequestBuilder(image.context)
            .data(bannerImg)
            .target(image)
            .crossfade(true)
            .build()
        )
        container.findViewById<ConstraintLayout>(R.id.products_list_banner).setOnClickListener {
            Logger.d("POP click on products list banner : ${banner.link}")
            // A null or empty link makes the tap a no-op. Otherwise the link travels to
            // bannerClickListener as the clicked view's tag.
            if (!banner.link.isNullOrEmpty()) {
                it.tag = banner.link
                bannerClickListener.onClick(it)
            }
        }

    }


    fun setDataFav(product: Product) {
        this.product = product
        // Binds directly on the root view v, unlike setDataCatalog, which looks up a container by
        // id.
        setDataCommon(product, v)
        if(isGrid) {
            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // New LayoutParams start with zero margins, so the only margin set is a 1dp right
            // margin converted to pixels.
            params.setMargins(params.leftMargin, params.topMargin, ConvertUtils.dp2px(1f), params.bottomMargin)
            itemView.layoutParams = params

            // The id value 0 is ConstraintLayout.LayoutParams.PARENT_ID. This block pins
            // new_product to the parent's start, end and top and ends it above name.
            val layoutParamsName = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            layoutParamsName.apply {
                startToStart = 0
                endToEnd = 0
                topToTop = 0
                bottomToTop = v.findViewById<TextView>(R.id.name).id
                setMargins(0, 10, 0, 0)
            }
            v.findViewById<TextView>(R.id.new_product).requestLayout()
            v.findViewById<TextView>(R.id.new_product).layoutParams = layoutParamsName

            val layoutParamsProductImage = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            // name is pinned to the parent's sides and bottom and placed below new_product, with
            // an 80px bottom margin.
            layoutParamsProductImage.apply {
                startToStart = 0
                endToEnd = 0
                bottomToBottom = 0

                topToBottom = v.findViewById<TextView>(R.id.new_product).id
                setMargins(0, 10, 0, 80)
            }
            v.findViewById<TextView>(R.id.name).requestLayout()
            v.findViewById<TextView>(R.id.name).layoutParams = layoutParamsProductImage

            val imageParams =  v.findViewById<ViewPager>(R.id.gallery_viewpager).layoutParams
            Logger.d("POP height gallery : ${imageParams.height}")
            // The height is in raw pixels, not dp: 500 for grid cards, against 1080 in the
            // catalogue's list mode.
            imageParams.height = 500
            v.findViewById<ViewPager>(R.id.gallery_viewpager).requestLayout()
            v.findViewById<ViewPager>(R.id.gallery_viewpager).layoutParams = imageParams


        }
    }

    fun setDataCatalog(product: Product, productItemId: Int) {

        this.product = product
        // The `as` cast throws ClassCastException, not IllegalArgumentException, when the id names
        // a view that is not a ConstraintLayout.
        val container = viewMap[productItemId] ?: throw IllegalArgumentException("View for $productItemId not found")
        val currentView = container as ConstraintLayout
        setDataCommon(product, currentView)
        // The preference is read again on every bind, so changing it and rebinding switches an
        // existing holder between the grid and list arrangements.
        if(Prefs.getBoolean("products_grid", false)) {

            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(params.leftMargin, params.topMargin, ConvertUtils.dp2px(1f), params.bottomMargin)
            itemView.layoutParams = params

            val layoutParamsName = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            layoutParamsName.apply {
                startToStart = 0
                endToEnd = 0
                topToTop = 0
                bottomToTop = currentView.findViewById<TextView>(R.id.name).id
                setMargins(0, 10, 0, 0)
            }
            currentView.findViewById<TextView>(R.id.new_product).requestLayout()
            currentView.findViewById<TextView>(R.id.new_product).layoutParams = layoutParamsName

            val layoutParamsProductImage = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            layoutParamsProductImage.apply {
                startToStart = 0
                endToEnd = 0

                bottomToBottom = 0
                topToBottom = currentView.findViewById<TextView>(R.id.new_product).id
                setMargins(0, 10, 0, 80)
            }
            currentView.findViewById<TextView>(R.id.name).requestLayout()
            currentView.findViewById<TextView>(R.id.name).layoutParams = layoutParamsProductImage
            val imageParams =  currentView.findViewById<ViewPager>(R.id.gallery_viewpager).layoutParams
            Logger.d("POP height gallery : ${imageParams.height}")
            imageParams.height = 500
            currentView.findViewById<ViewPager>(R.id.gallery_viewpager).requestLayout()
            currentView.findViewById<ViewPager>(R.id.gallery_viewpager).layoutParams = imageParams
        } else {
            // In list mode new_product and name sit side by side. new_product runs from the
            // parent's start to name's start, and name runs from new_product's end to the parent's
            // end.
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.apply {
                startToStart = 0
                endToStart = currentView.findViewById<TextView>(R.id.name).id
                topToTop = 0
                bottomToBottom = 0
                setMargins(0, 10, 30, 80)
            }
            currentView.findViewById<TextView>(R.id.new_product).requestLayout()
            currentView.findViewById<TextView>(R.id.new_product).layoutParams = layoutParams

            val layoutParamsName = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParamsName.apply {
                startToEnd = currentView.findViewById<TextView>(R.id.new_product).id
                endToEnd = 0
                bottomToBottom = 0
                topToTop = 0
                setMargins(0, 10, 0, 80)
            }
            currentView.findViewById<TextView>(R.id.name).requestLayout()
            currentView.findViewById<TextView>(R.id.name).layoutParams = layoutParamsName


            val imageParams =  currentView.findViewById<ViewPager>(R.id.gallery_viewpager).layoutParams
            Logger.d("POP height gallery : ${imageParams.height}")
            imageParams.height = 1080
            currentView.findViewById<ViewPager>(R.id.gallery_viewpager).requestLayout()
            currentView.findViewById<ViewPager>(R.id.gallery_viewpager).layoutParams = imageParams
        }

    }

    private fun setDataCommon(product: Product, view: View) {
        // The product is set as the tag both here and inside each click handler, so listeners can
        // read it from whichever view they receive.
        view.tag = product
        view.setOnClickListener {
            it.tag = product
            itemClickListener.onClick(it)
        }

        // The safe call skips the favourite listener when the view has no fav_button.
        view.findViewById<FloatingActionButton>(R.id.fav_button)?.setOnClickListener {
            it.tag = product
            favClickListener.onClick(it)
        }

        if (product.isNew) {
            view.findViewById<TextView>(R.id.new_product).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.new_product).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.name).text = product.name
        if(product.label != null) {
            view.findViewById<TextView>(R.id.label).visibility = View.VISIBLE
            // A label with blank text or colour is cleared, so nothing remains from an earlier
            // binding of this holder.
            if (!product.label?.text.isNullOrBlank())
                // toUpperCase uses the device's default locale.
                view.findViewById<TextView>(R.id.label).text = product.label!!.text!!.toUpperCase()
            else
                view.findViewById<TextView>(R.id.label).text = ""
            // A null or blank colour gives a transparent background. Any other string goes to
            // Color.parseColor, which accepts values such as "#FF0000" and throws
            // IllegalArgumentException for unknown formats.
            if (product.label?.color.isNullOrBlank()) {
                view.findViewById<TextView>(R.id.label).setBackgroundColor(Color.TRANSPARENT)
            } else {
                val c = Color.parseColor(product.label?.color)
                view.findViewById<TextView>(R.id.label).setBackgroundColor(c)
            }
        } else {
            view.findViewById<TextView>(R.id.label).visibility = View.GONE
        }
        // The icon is reset on every bind, so a recycled holder never keeps the heart of the
        // previous product.
        if (product.isFavorite)
            view.findViewById<FloatingActionButton>(R.id.fav_button).setImageDrawable(v.context.getDrawable(R.drawable.list_like))
        else
            view.findViewById<FloatingActionButton>(R.id.fav_button)
                .setImageDrawable(v.context.getDrawable(R.drawable.list_unlike))

        // Gallery pages call this listener, so a tap on the slider reaches itemClickListener with
        // the product as tag, the same as a tap on the card.
        val listener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                view?.tag = product
                itemClickListener.onClick(view)
            }
        }
        Logger.d("POP imagelist : ${product.imagesList}")
        // A null or empty image list falls back to the single product image and hides the slider
        // and its indicator tabs.
        if (product.imagesList.isNullOrEmpty()) {
            view.findViewById<ImageView>(R.id.image_product_item).visibility = View.VISIBLE
            view.findViewById<ViewPager>(R.id.gallery_viewpager).visibility = View.GONE
            view.findViewById<TabLayout>(R.id.tablayout_gallery).visibility = View.GONE
            val img = view.findViewById<ImageView>(R.id.image_product_item)
            // Rewrites the URL in the same way as the banner image.
            val imgUri = product.image.replace("preprod2", "www").replace("dev-app", "www").replace("dev.", "www.")
            Coil.imageLoader(img.context).execute(
                LoadRequestBuilder(img.context)
                .data(imgUri)
                .target(img)
                .crossfade(true)
                .build()
            )
        } else {
            view.findViewById<ImageView>(R.id.image_product_item).visibility = View.GONE
            view.findViewById<ViewPager>(R.id.gallery_viewpager).visibility = View.VISIBLE
            view.findViewById<TabLayout>(R.id.tablayout_gallery).visibility = View.VISIBLE
            // A new adapter is built on each bind and replaces the one held by the ViewPager.
            imagesAdapter = ImagesSliderAdapter(context, product.imagesList, itemClickListener = listener)
            view.findViewById<ViewPager>(R.id.gallery_viewpager).adapter = imagesAdapter
            // With autoRefresh set to true, the tabs rebuild whenever the adapter's data changes,
            // giving one tab per image.
            view.findViewById<TabLayout>(R.id.tablayout_gallery)
                .setupWithViewPager(view.findViewById<ViewPager>(R.id.gallery_viewpager), true)
        }
    }

    /**
     * Walks the hierarchy depth-first in pre-order, so each parent is recorded before its
     * children.
     */
    private fun findViewItems(itemView: View) {
        // Add the current view to the map
        addToMap(itemView)

        if (itemView is ViewGroup) {
            // Recursively process child views
            val childrenList = mutableListOf<View>()
            for (i in 0 until itemView.childCount) {
                childrenList.add(itemView.getChildAt(i))
            }
            for (childView in childrenList) {
                findViewItems(childView)
            }
        }
    }

    private fun addToMap(itemView: View) {
        // Keys are view ids, so a later view with the same id replaces an earlier one. Every view
        // without an id shares the key View.NO_ID, so only the last such view is kept.
        viewMap[itemView.id] = itemView
    }


}
