/*
 * Shows a list of Formats, marks the one whose id equals selectedElement as selected, and hands
 * row taps to formatClickListener through each holder. setFormatList replaces the list and redraws
 * every row. Assigning selectedElement on its own triggers no redraw.
 */
package com.lorlavik.android.ui.product.formats

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.ItemFormatBinding
import com.lorlavik.android.models.local.product.format.Format

class FormatListGridRecyclerAdapter(private val formatClickListener: (Format) -> Unit) :
    RecyclerView.Adapter<FormatListViewHolder>() {
    private var listOfFormats: List<Format> = emptyList()
    /**
     * Id of the highlighted format; null highlights none.
     */
    var selectedElement: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormatListViewHolder {
        val binding = ItemFormatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FormatListViewHolder(binding, formatClickListener)
    }

    override fun getItemCount() = listOfFormats.size

    override fun onBindViewHolder(viewHolder: FormatListViewHolder, position: Int) {
        val format = listOfFormats[position]
        val id: Int? = selectedElement
        val formatId = format.id
        // Equality against the format's id picks the selected branch; every other row is bound as
        // unselected.
        when (id) {
            formatId -> viewHolder.bindView(format, true)
            else -> viewHolder.bindView(format, false)
        }
    }

    fun setFormatList(listOfFormats: List<Format>) {
        this.listOfFormats = listOfFormats
        notifyDataSetChanged()
    }
}
