/*
 * Shows a mixed list of products, sub-occasion banners and a header in a RecyclerView, using one
 * holder kind per item class. getItemViewType maps each item's class to a RowType ordinal,
 * onCreateViewHolder inflates the matching binding and holder from that ordinal, and
 * onBindViewHolder fills the holder only when the item's class matches. setData replaces the whole
 * list at once. isFavView chooses between the favourites and catalogue binding paths for product
 * rows.
 */
package com.lorlavik.android.ui.catalog.products

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.R
import com.lorlavik.android.databinding.ProductItemBannerBinding
import com.lorlavik.android.databinding.ProductItemHeaderBinding
import com.lorlavik.android.databinding.ProductItemRowBinding
import com.lorlavik.android.models.local.BannerSubOccasion
import com.lorlavik.android.models.local.HeaderListProducts
import com.lorlavik.android.models.local.ItemListProducts
import com.lorlavik.android.models.local.product.Product

class ProductsAdapter(
    private val itemClickListener: View.OnClickListener,
    private val onFavClick: (ProductItemRowBinding) -> Unit,
    private val bannerClickListener: View.OnClickListener,
    private val singleClickListener: View.OnClickListener? = null,
    private val doubleClickListener: View.OnClickListener? = null,
    private val isGrid: Boolean,
    private val isFavView: Boolean,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * Every callback reads this list by position; only setData also notifies the adapter, so
     * assigning it directly leaves the screen stale.
     */
    var items: List<ItemListProducts> = ArrayList()

    /**
     * Holds the last parent passed to onCreateViewHolder and stays null until the first holder is
     * created.
     */
    var parent: ViewGroup? = null

    enum class RowType {
        HEADER, BANNER, ROW
    }

    /**
     * An item that is neither banner nor header falls back to ROW; if it is not a Product,
     * onBindViewHolder leaves that row unbound.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Product -> RowType.ROW.ordinal

            is BannerSubOccasion -> RowType.BANNER.ordinal

            is HeaderListProducts -> RowType.HEADER.ordinal
            else -> RowType.ROW.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder
        this.parent = parent
        // viewType is equal to the ordinal value of the RowType enum. The ordinal value of HEADER is 0, BANNER is 1 and ROW is 2
        if (viewType == RowType.ROW.ordinal) {
            val binding = ProductItemRowBinding.inflate(inflater, parent, false)
            holder = ProductsItemRow(
                binding,
                itemClickListener,
                onFavClick,
                isGrid,
                isFavView,
                context
            )
        } else if (viewType == RowType.BANNER.ordinal) {
            val binding = ProductItemBannerBinding.inflate(inflater, parent, false)
            holder = ProductsItemBanner(binding, bannerClickListener)
        } else {
            // Any type other than ROW or BANNER, which here means HEADER, gets a header holder
            // whose click listeners may be null.
            val binding = ProductItemHeaderBinding.inflate(inflater, parent, false)
            holder = ProductsItemHeader(binding, singleClickListener, doubleClickListener)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val obj = items[position]
        // A holder whose item has an unexpected class is not rebound and keeps whatever it last
        // showed.
        when (holder) {
            is ProductsItemBanner -> {
                if (obj is BannerSubOccasion) {
                    holder.setBanner(R.id.products_list_banner, obj)
                }
            }

            is ProductsItemHeader -> {
                if (obj is HeaderListProducts) {
                    holder.setHeader(obj.size)
                }
            }

            is ProductsItemRow -> {
                if (obj is Product) {
                    if (isFavView) {
                        holder.setDataFav(obj, position)
                    } else {
                        holder.setDataCatalog(obj, R.id.product_item, position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(items: List<ItemListProducts>) {
        this.items = items
        // With no diff computed, every visible holder is rebound and no item animations run.
        this.notifyDataSetChanged()
    }


}
