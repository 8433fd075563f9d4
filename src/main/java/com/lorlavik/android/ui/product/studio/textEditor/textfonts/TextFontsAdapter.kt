/*
 * Shows a list of TextFont rows, each bound by TextFontItem, and passes every family tap to
 * selectFont. setData replaces the whole list and redraws all rows.
 */
package com.lorlavik.android.ui.product.studio.textEditor.textfonts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.lorlavik.android.databinding.ItemTextFontBinding
import com.lorlavik.android.models.local.TextFont
import com.lorlavik.android.models.local.TextFontFamily

class TextFontsAdapter(val context: Context, val selectFont: (textFontFamily: TextFontFamily) -> Unit) : RecyclerView.Adapter<TextFontItem>() {

    /**
     * Stays empty until setData gets a non-empty list.
     */
    var elements: List<TextFont> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextFontItem {
        val binding = ItemTextFontBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextFontItem(parent.context, binding)
    }

    override fun onBindViewHolder(holder: TextFontItem, position: Int) {
        holder.bind(elements[position], selectFont)
    }

    override fun getItemCount() = elements.count()

    fun setData(list: List<TextFont>?) {
        Logger.d("POP text font list : ${list?.size}")
        // A null or empty list is ignored, so the earlier fonts stay on screen and setData cannot
        // clear the list.
        if (list != null && list.isNotEmpty()) {
            this.elements = list
            this.notifyDataSetChanged()
        }
    }
}
