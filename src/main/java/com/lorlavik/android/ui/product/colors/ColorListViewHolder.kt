/*
 * Paints one color swatch for a version: it sets the cell's selected state, tints the image with
 * the version's color, and sends cell taps to the callback.
 */
package com.lorlavik.android.ui.product.colors

import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger
import com.lorlavik.android.R
import com.lorlavik.android.databinding.ItemColorBinding
import com.lorlavik.android.models.local.product.Version

class ColorListViewHolder(val binding: ItemColorBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindView(colorModel: Version, selected: Boolean, selectColor: (Version) -> Unit) {
        if (selected) {
            binding.constraintColor.isSelected = true
            ContextCompat.getColor(itemView.context, R.color.colorSalmon)
        } else
            binding.constraintColor.isSelected = false
        Logger.d("POP", "color : ${colorModel.color}")
        // The value gets a "#" prefix, so it must hold only hex digits, such as "FF8800". A value
        // parseColor cannot read makes it throw IllegalArgumentException.
        val color = Color.parseColor("#${colorModel.color}")
        binding.imageColor.setColorFilter(color)
        binding.cellColor.setOnClickListener {
            selectColor(colorModel)
        }
        // The view's tag holds the model, so code with the view can get the version back.
        binding.cellColor.tag = colorModel
    }
}
