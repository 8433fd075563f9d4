/*
 * Turns a product list into a RecyclerView list that starts with one count header, followed by one
 * row per product. setData builds the wrapper list, and getItemViewType picks a header or row
 * holder from isHeader. Binding hands each product to ResultsItemRow and the product count to
 * ResultsItemHeader.
 */
package com.lorlavik.android.ui.catalog.search.results

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.R
import com.lorlavik.android.databinding.ProductItemHeaderBinding
import com.lorlavik.android.databinding.ProductItemRowBinding
import com.lorlavik.android.models.local.product.Product

class ResultsAdapter(
    val onItemClickListener: View.OnClickListener,
    private val onFavClick: (ProductItemRowBinding) -> Unit,
    private val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<RecyclerViewContainerResults> = ArrayList()
    /**
     * Set to the RecyclerView in onCreateViewHolder. The header binding needs it to find the list
     * and swap its layout manager.
     */
    var parent: ViewGroup? = null

    enum class RowType {
        HEADER, ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Enum ordinals serve as the view-type ids, matching getItemViewType.
        return if (viewType == RowType.ROW.ordinal) {
            this.parent = parent
            ResultsItemRow(
                ProductItemRowBinding.inflate(
                    layoutInflater,
                    parent, false
                ), onItemClickListener, onFavClick, context
            )
        } else {
            this.parent = parent
            ResultsItemHeader(
                ProductItemHeaderBinding.inflate(layoutInflater, parent, false),
                this.context
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isHeader) {
            RowType.HEADER.ordinal
        } else {
            RowType.ROW.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ResultsItemHeader) {
            // The header is itself one item, so the product count is size minus one: three
            // products make four items and a count of 3.
            holder.setHeader(items.size - 1, R.id.resultList, parent!!)
        } else if (holder is ResultsItemRow) {
            item.product?.let { holder.setDataCatalog(it) }
        }
    }

    fun setData(newData: List<Product>?) {
        val resultsList = mutableListOf<RecyclerViewContainerResults>()

        // A null list leaves items empty with no header. An empty list yields the header alone,
        // which shows the zero-count text.
        newData?.let {
            resultsList.add(
                RecyclerViewContainerResults(
                    null,
                    true
                )
            )
            for (dataItem in it) {
                resultsList.add(
                    RecyclerViewContainerResults(
                        dataItem,
                        false
                    )
                )
            }
        }
        items = resultsList
        notifyDataSetChanged()
    }
}
