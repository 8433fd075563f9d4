/*
 * Shows one hex color as a tinted swatch row whose tap hands that same color string to the
 * callback.
 */
package com.lorlavik.android.ui.product.studio.textEditor.colors

import android.content.Context
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.ItemColorBinding

class ColorItem(val context : Context, val binding: ItemColorBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(color: String, selected: Boolean, selectColor: (color: String) -> Unit) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        binding.imageColor.setColorFilter(Color.parseColor(color))
        binding.root.setOnClickListener { selectColor(color) }
        binding.constraintColor.isSelected = selected
    }
}
