/*
 * Shows versions as a grid of color swatches, marks the one whose id equals selectedElement, and
 * passes taps to selectColor. setColorList replaces the list and redraws all cells.
 * selectedElement is never changed here, so the caller sets it and rebinds to move the mark.
 */
package com.lorlavik.android.ui.product.colors

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.databinding.ItemColorBinding
import com.lorlavik.android.models.local.product.Version

class ColorListGridRecyclerAdapter(var selectColor: (Version) -> Unit) : RecyclerView.Adapter<ColorListViewHolder>() {
    /**
     * With the default 0, only a version whose id is 0 appears selected.
     */
    var selectedElement: Int = 0
    private var listOfColors: List<Version> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorListViewHolder {
        val binding = ItemColorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ColorListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listOfColors.size
    }

    override fun onBindViewHolder(viewHolder: ColorListViewHolder, position: Int) {
        val color = listOfColors[position]
        viewHolder.bindView(color, selectedElement == color.id, selectColor)
    }

    fun setColorList(listOfColors: List<Version>) {
        this.listOfColors = listOfColors
        notifyDataSetChanged()
    }
}
