/*
 * Binds one font row, showing the font name as the header and splitting its families between that
 * header and a nested list. Before use, each family gets the font name as its folder, with spaces
 * written as %20, and the font's minimum size. The header is clickable only when a family has
 * exactly the font's name. Any remaining families go into a new TextFontFamiliesAdapter, which
 * reports taps through the same selectFont callback.
 */
package com.lorlavik.android.ui.product.studio.textEditor.textfonts

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.ItemTextFontBinding
import com.lorlavik.android.models.local.TextFont
import com.lorlavik.android.models.local.TextFontFamily
import com.lorlavik.android.ui.product.studio.textEditor.textfonts.textfontfamily.TextFontFamiliesAdapter

class TextFontItem(val context: Context, val binding: ItemTextFontBinding) : RecyclerView.ViewHolder(binding.root){
    fun bind(textFont: TextFont, selectFont: (textFontFamily: TextFontFamily) -> Unit){
        binding.textFontText.text = textFont.name
        // map returns the same family objects, so these assignments change the TextFont's own
        // families, and the second pass below repeats them.
        val familiesToDisplay = textFont._fontFamily.map {
            it.folderName = textFont.name.replace(" " , "%20")
            it.minimumSize = textFont.minimumSize
            it
        }.toMutableList()
        val familiesTitles = textFont._fontFamily.map{
            it.folderName = textFont.name.replace(" " , "%20")
            it.minimumSize = textFont.minimumSize
            it
        }.map { it.name }
        // The family named like the font itself styles the header text; the others go to the nested list
        val index = familiesTitles.indexOf(textFont.name)
        if (index > -1 && index < familiesToDisplay.size) {
            val family = familiesToDisplay[index]
            val typeFace = family.typeface(context)
            if (typeFace != null)
                binding.textFontText.typeface = typeFace
            binding.textFontText.setOnClickListener { selectFont(family) }
            familiesToDisplay.removeAt(index)
        } else {
            binding.textFontText.setOnClickListener(null)
        }
        if (familiesToDisplay.isNotEmpty()) {
            val adapter = TextFontFamiliesAdapter(context, selectFont)
            binding.textFontFamilyList.adapter = adapter
            adapter.setData(familiesToDisplay)
        } else {
            // Clearing the adapter keeps a recycled row from showing a previous font's families.
            binding.textFontFamilyList.adapter = null
        }
    }
}
