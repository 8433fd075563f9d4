/*
 * Shows one font family's name in a row, drawn in that family's own typeface when one can be
 * loaded, and reports taps on the name to the given callback.
 */
package com.lorlavik.android.ui.product.studio.textEditor.textfonts.textfontfamily

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.databinding.ItemTextFontFamilyBinding
import com.lorlavik.android.models.local.TextFontFamily

class TextFontFamilyItem(val context: Context, val binding: ItemTextFontFamilyBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(textFontFamily: TextFontFamily, selectFont: (TextFontFamily) -> Unit) {
        binding.textFontFamilyText.text = textFontFamily.name
        // When typeface returns null, setTypeface is skipped, so the row keeps whatever typeface
        // it already had.
        textFontFamily.typeface(context)?.let { binding.textFontFamilyText.setTypeface(it) }
        binding.textFontFamilyText.setOnClickListener {
            selectFont.invoke(textFontFamily)
        }
    }

}
