/*
 * Feeds a list of font families into a RecyclerView, where each row is bound by
 * TextFontFamilyItem. Every row gets the same selectFont callback, so tapping a row reports that
 * family to the caller.
 */
package com.lorlavik.android.ui.product.studio.textEditor.textfonts.textfontfamily

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.databinding.ItemTextFontFamilyBinding
import com.lorlavik.android.models.local.TextFontFamily

class TextFontFamiliesAdapter(val context: Context, val selectFont: (TextFontFamily) -> Unit) : RecyclerView.Adapter<TextFontFamilyItem>() {
    var elements: List<TextFontFamily> = emptyList()


    override fun onCreateViewHolder(parent: ViewGroup, type: Int): TextFontFamilyItem {
        val binding = ItemTextFontFamilyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextFontFamilyItem(parent.context, binding)
    }

    override fun onBindViewHolder(holder: TextFontFamilyItem, position: Int) {
        holder.bind(elements[position], selectFont)
    }

    override fun getItemCount() = elements.size

    /**
     * A null or empty list is ignored, so the families already shown stay on screen; a non-empty
     * list replaces them and redraws every row.
     */
    fun setData(elements: List<TextFontFamily>?) {
        if (elements.isNullOrEmpty().not()) {
            this.elements = elements!!
            notifyDataSetChanged()
        }
    }
}
