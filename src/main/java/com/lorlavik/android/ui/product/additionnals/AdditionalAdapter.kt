/*
 * Shows a product format's additional sheets as a list of tappable rows. setData must be called
 * with a Format before rows bind: it stores the format, takes its productSheets as the items and
 * redraws the list. Each row is bound with its Additional, the adapter's product, the stored
 * format and the optional userId.
 */
package com.lorlavik.android.ui.product.additionnals

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.databinding.ItemInfosBinding
import com.lorlavik.android.models.local.product.Product
import com.lorlavik.android.models.local.product.format.Additional
import com.lorlavik.android.models.local.product.format.Format

class AdditionalAdapter(val product: Product, val userId: Int? = null) :
    RecyclerView.Adapter<AdditionalsItem>() {
    /**
     * Stays null until setData runs, and while it is null onBindViewHolder leaves rows unbound.
     */
    private var format: Format? = null

    private var items: List<Additional> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdditionalsItem {
        val inflater =
            ItemInfosBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return AdditionalsItem(inflater)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AdditionalsItem, position: Int) {
        format?.let {
            val item = items[position]
            holder.setData(item, product, it, userId)
        }
    }

    fun setData(format: Format) {
        this.format = format
        // A null productSheets keeps the previous items while the format is still replaced, so the
        // old rows are redrawn under the new format.
        format.productSheets?.let {
            items = it
        }
        notifyDataSetChanged()
    }
}
