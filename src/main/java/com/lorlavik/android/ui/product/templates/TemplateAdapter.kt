/*
 * Lists Product templates in a RecyclerView and passes the adapter's corner, sub-occasion and grid
 * flags to every TemplatesItem on each bind. Row taps go to onItemClick with the product, while
 * favourite taps go to the single favClickListener that all holders share.
 */
package com.lorlavik.android.ui.product.templates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.databinding.ItemTemplateBinding
import com.lorlavik.android.models.local.product.Product

class TemplateAdapter(private val withCorner: Boolean = true, private val withSo: Boolean = false,
                      private val gridVersion: Boolean = false, private val favClickListener: View.OnClickListener, val onItemClick: (template: Product) -> Unit) : RecyclerView.Adapter<TemplatesItem>() {

    private var items: List<Product> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplatesItem {
        val binding = ItemTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TemplatesItem(binding, favClickListener)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TemplatesItem, position: Int) {
        holder.setData(items[position], withCorner, withSo, gridVersion, onItemClick)
    }

    /**
     * A null list keeps the current items but still redraws them; an empty list clears the rows.
     */
    fun setData(templates: List<Product>?) {
        templates?.let {
            items = it
        }
        notifyDataSetChanged()
    }

}
