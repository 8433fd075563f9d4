/*
 * A RecyclerView view holder for catalog search results, used both for the header row and for
 * product rows. At construction it walks the whole item view tree and indexes every view by id in
 * viewMap, which setHeader and setDataCatalog then use to find their root layout. setHeader shows
 * the product count and wires two buttons that store a one- or two-column choice under the Prefs
 * key "results_grid" and give the parent list a new GridLayoutManager. setDataCatalog binds a
 * product through setDataCommon and then places the "new" label and the name according to that
 * same stored flag.
 */
package com.lorlavik.android.ui.catalog.search.results

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.LoadRequestBuilder
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.orhanobut.logger.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorlavik.android.R
import com.lorlavik.android.models.local.product.Label
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.utils.StringUtils

class ResultsItem(val view : View, val onItemClickListener : View.OnClickListener, private val favClickListener : View.OnClickListener, private val context : Context) : RecyclerView.ViewHolder(view) {

    /**
     * Keyed by view id. Views sharing an id overwrite one another, so the last one visited wins;
     * every view without an id lands under the same View.NO_ID key.
     */
    private val viewMap = mutableMapOf<Int, View>()
    /**
     * Null until setDataCatalog runs; the row click handler passes this holder so the listener can
     * read it.
     */
    var product : Product? = null

    init {
        findViewItems(itemView)
    }

    /**
     * Throws if view_id is not in viewMap or its view is not a ConstraintLayout; productsListId is
     * looked up in parent, not in this holder.
     */
    fun setHeader(view_id: Int, total : Int, productsListId:Int, parent: ViewGroup){
        val headerLayout = viewMap[view_id]
            ?: throw IllegalArgumentException("View for $view_id not found")

        val frameLayout = headerLayout as? ConstraintLayout
            ?: throw IllegalArgumentException("View for $view_id is not a ConstraintLayout")

        // The count text is pluralized, e.g. total 1 gives "1 PRODUIT" and total 5 gives "5
        // PRODUITS".
        if (total == 0) {
            frameLayout.findViewById<TextView>(R.id.total_products).text = "AUCUN PRODUIT"

        } else if (total == 1) {
            frameLayout.findViewById<TextView>(R.id.total_products).text = "$total PRODUIT"

        } else {
            frameLayout.findViewById<TextView>(R.id.total_products).text = "$total PRODUITS"

        }

        // Shared by both click handlers; each assigns it before reading it, so the lateinit is
        // never read unset.
        lateinit var layoutManager: GridLayoutManager

        // One column: the flag is stored as false, the button highlights are swapped and a span
        // count of 1 is applied to the list.
        frameLayout.findViewById<ImageButton>(R.id.single_column).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                Prefs.putBoolean("results_grid", false)
                p0?.setBackgroundResource(R.drawable.ic_single_column_selected)
                frameLayout.findViewById<ImageButton>(R.id.double_column).setBackgroundResource(R.drawable.ic_double_column)
                layoutManager = GridLayoutManager(context, 1)
                parent.findViewById<RecyclerView>(productsListId).layoutManager = layoutManager
            }
        })

        frameLayout.findViewById<ImageButton>(R.id.double_column).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                Prefs.putBoolean("results_grid", true)
                p0?.setBackgroundResource(R.drawable.ic_double_column_selected)
                frameLayout.findViewById<ImageButton>(R.id.single_column).setBackgroundResource(R.drawable.ic_single_column)
                layoutManager = GridLayoutManager(context, 2)
                // The header spans both columns
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (position) {
                            // Every other position takes one of the two spans, so positions 1 and
                            // 2 share the first row under the header.
                            0 -> 2
                            else -> 1
                        }
                    }
                }
                parent.findViewById<RecyclerView>(productsListId).layoutManager = layoutManager
            }
        })

        // Only the button highlights are synced to the stored choice here; when the key is absent
        // the default false leaves the backgrounds untouched.
        if (Prefs.getBoolean("results_grid", false)) {
            frameLayout.findViewById<ImageButton>(R.id.double_column).setBackgroundResource(R.drawable.ic_double_column_selected)
            frameLayout.findViewById<ImageButton>(R.id.single_column).setBackgroundResource(R.drawable.ic_single_column)
        }
    }

    fun setDataCatalog(product: Product, resultItemId: Int) {
        this.product = product
        val catalogView = viewMap[resultItemId]
            ?: throw IllegalArgumentException("View for $resultItemId not found")

        // An unchecked cast: a view that is not a ConstraintLayout throws ClassCastException here,
        // unlike the explicit check in setHeader.
        val frameLayout = catalogView as ConstraintLayout
        setDataCommon(product, frameLayout)

        // Grid mode: the item fills its cell with a 1dp end margin, and the "new" label is stacked
        // above the name, both filling the parent width.
        if (Prefs.getBoolean("results_grid", false)) {
            val recyclerParams: RecyclerView.LayoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A freshly built LayoutParams has 0 for the other margins, so only the end margin is
            // non-zero.
            recyclerParams.setMargins(
                recyclerParams.leftMargin,
                recyclerParams.topMargin,
                ConvertUtils.dp2px(1F),
                recyclerParams.bottomMargin
            ) // Set end margin
            itemView.setLayoutParams(recyclerParams)

            var labelParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            labelParams.startToStart = ConstraintSet.PARENT_ID
            labelParams.endToEnd = ConstraintSet.PARENT_ID
            labelParams.topToTop = ConstraintSet.PARENT_ID
            // Together with topToBottom on the name below, this chains the label above the name
            // vertically.
            labelParams.bottomToTop = frameLayout.findViewById<TextView>(R.id.name).id
            // setMargins takes pixels, so 10 here is not scaled by density, unlike the dp2px end
            // margin above.
            labelParams.setMargins(
                0,
                10,
                0,
                0
            )
            frameLayout.findViewById<TextView>(R.id.new_product).requestLayout()
            frameLayout.findViewById<TextView>(R.id.new_product).setLayoutParams(labelParams)

            labelParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            labelParams.startToStart = ConstraintSet.PARENT_ID
            labelParams.endToEnd = ConstraintSet.PARENT_ID
            labelParams.bottomToBottom = ConstraintSet.PARENT_ID
            labelParams.topToBottom = frameLayout.findViewById<TextView>(R.id.new_product).id
            labelParams.setMargins(
                0,
                10,
                0,
                80
            )
            frameLayout.findViewById<TextView>(R.id.name).requestLayout()
            frameLayout.findViewById<TextView>(R.id.name).setLayoutParams(labelParams)

        }
        else {
            // List mode: the label and name wrap their content and sit side by side, each centered
            // vertically in the parent.
            var labelParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            labelParams.startToStart = ConstraintSet.PARENT_ID
            labelParams.endToStart = frameLayout.findViewById<TextView>(R.id.name).id
            labelParams.topToTop = ConstraintSet.PARENT_ID
            labelParams.bottomToBottom = ConstraintSet.PARENT_ID
            labelParams.setMargins(
                0,
                10,
                30,
                80
            )
            frameLayout.findViewById<TextView>(R.id.new_product).requestLayout()
            frameLayout.findViewById<TextView>(R.id.new_product).setLayoutParams(labelParams)

            labelParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Chains the name to the right of the "new" label, completing the horizontal pair
            // started above.
            labelParams.startToEnd = frameLayout.findViewById<TextView>(R.id.new_product).id
            labelParams.endToEnd = ConstraintSet.PARENT_ID
            labelParams.bottomToBottom = ConstraintSet.PARENT_ID
            labelParams.topToTop = ConstraintSet.PARENT_ID
            labelParams.setMargins(
                0,
                10,
                0,
                80
            )
            frameLayout.findViewById<TextView>(R.id.name).requestLayout()
            frameLayout.findViewById<TextView>(R.id.name).setLayoutParams(labelParams)
        }
    }

    /**
     * Binds the fields shared by all result layouts and installs the click listeners; it runs
     * before setDataCatalog adjusts the layout.
     */
    private fun setDataCommon(product: Product, view: View) {
        view.tag = product
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Replaces the product tag set above with this holder, so the listener gets the
                // holder rather than the product.
                p0?.tag = this@ResultsItem
                onItemClickListener.onClick(p0)
            }
        })

        view.findViewById<FloatingActionButton>(R.id.fav_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Tags the button with the product captured at bind time, so a recycled holder
                // reports the product it was last bound to.
                p0?.tag = product
                favClickListener.onClick(p0)
            }
        })

        if (product.isNew) {
            view.findViewById<TextView>(R.id.new_product).visibility = View.VISIBLE
        }else{
            view.findViewById<TextView>(R.id.new_product).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.name).text = product.name.toUpperCase()

        val label: Label? = product.label
        // The label appears only when its text and a non-blank color are both present;
        // Color.parseColor throws IllegalArgumentException if the formatted color cannot be
        // parsed.
        if ((label != null) && (label.text != null) && (label.color != null) && label.color!!.isNotBlank()) {
            view.findViewById<TextView>(R.id.label).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.label).text = label.text?.toUpperCase()
            Logger.d("POP color : " + label.color)
            view.findViewById<TextView>(R.id.label).setBackgroundColor(Color.parseColor(StringUtils.formalizeColorString(label.color!!)))
        } else {
            view.findViewById<TextView>(R.id.label).visibility = View.GONE
        }

        if (product.isFavorite) {
            view.findViewById<FloatingActionButton>(R.id.fav_button).setImageDrawable(view.context.getDrawable(R.drawable.list_like))
        } else {
            view.findViewById<FloatingActionButton>(R.id.fav_button).setImageDrawable(view.context.getDrawable(R.drawable.list_unlike))
        }

        val imageView = view.findViewById<ImageView>(R.id.image_product_item)

        // Point non-production hosts to "www" before passing the URL to Coil
        val imageUrl = product.image.replace("preprod2", "www").replace("dev-app", "www").replace("dev.", "www.")

        val imageLoader = Coil.imageLoader(imageView.context)

        // Create request with updated URL
        val request = LoadRequestBuilder(imageView.context)
            .data(imageUrl)
            .target(imageView)
            .crossfade(true)
            .build()

        // Execute the request asynchronously
        imageLoader.execute(request)

    }

    /**
     * Depth-first: a parent is added before its children, so a descendant with the same id
     * overwrites its ancestor in viewMap.
     */
    private fun findViewItems(itemView: View) {
        addToMap(itemView)
        if (itemView is ViewGroup) {
            (0 until itemView.childCount).map { itemView.getChildAt(it) }.forEach { view->
                findViewItems(view)
            }
        }
    }

    /**
     * A view without an id is stored under View.NO_ID, replacing any earlier view stored there.
     */
    private fun addToMap(itemView: View) {
        viewMap[itemView.id] = itemView
    }

}
