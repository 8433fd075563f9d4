/*
 * Feeds a palette of hex color strings to a RecyclerView of ColorItem rows and tracks one selected
 * color. Callers use setSelected to change the selection: it puts an unknown color at the front,
 * records it as current and redraws every row so the matching ones show as selected. A tap only
 * calls selectColor, so the highlight moves only after the caller calls setSelected.
 */
package com.lorlavik.android.ui.product.studio.textEditor.colors

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.lorlavik.android.databinding.ItemColorBinding

class ColorsAdapter(val context: Context, val selectColor: (color: String) -> Unit) : RecyclerView.Adapter<ColorItem>(){

    /**
     * Some entries repeat, for example #AC8367 and #263978, so selecting such a color highlights
     * every matching row.
     */
    var elements: MutableList<String> = mutableListOf(
    "#FFFFFF", "#C6C6C6" , "#000000" , "#F8C5C4" , "#E62A2B" , "#F18A61", "#AC8367" , "#F5E6CD" ,
    "#F4E94E" , "#90C685" , "#3ABFF0" , "#AB93C5" , "#263978" , "#EDEDED" , "#B2B2B2" , "#9D9D9C" ,
    "#878787" , "#706F6F" , "#575756" , "#3C3C3B" , "#643B0D" , "#7E6853" , "#A39689" , "#AC8367" ,
    "#D9C7B6" , "#ECE6DA" , "#F5E6CD" , "#9B5D1A" , "#D18C2A" , "#F4E94E" , "#F8F09B" , "#FCC137" ,
    "#FCF8D1" , "#FFD114" , "#578B35" , "#5D5B37" , "#8FBF21" , "#A2A97B" , "#C3D335" , "#C4DA8B" ,
    "#CBBF31" , "#004623" , "#005B24" , "#1C853A" , "#44AC39" , "#70BC7C" , "#90C685" , "#C1DFC4" ,
    "#004635" , "#005C5B" , "#06908C" , "#146978" , "#2BB6B7" , "#31B08A" , "#8FCBB0" , "#0D5C8D" ,
    "#193253" , "#1A92C4" , "#23597A" , "#6AC5D5" , "#A8CACF" , "#C0E4EF" , "#174593" , "#1F2950" ,
    "#263978" , "#3ABFF0" , "#3F86C7" , "#80BFEA" , "#BAE3FA" , "#494093" , "#545D8D" , "#5A1E55" ,
    "#5E4A98" , "#7F8EC7" , "#AB93C5" , "#BDC4E5" , "#79266E" , "#87509B" , "#A44895" , "#C177AF" ,
    "#CB589C" , "#D699C4" , "#EBC6E0" , "#953559" , "#CD2987" , "#DF6EA8" , "#E72961" , "#EC6390" ,
    "#F08FBA" , "#F0C4DB" , "#7F0F00" , "#9B182F" , "#D53517" , "#E62A2B" , "#EE7378" , "#F18E90" ,
    "#F8C5C4" , "#9E3625" , "#D7601F" , "#EB602D" , "#F18A61" , "#F28B32" , "#F7B49F" , "#FAC08F",
    )

    /**
     * Stays null until setSelected runs, so at first no row is highlighted.
     */
    private var currentColor: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorItem {
        val binding = ItemColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ColorItem(parent.context, binding)
    }

    override fun onBindViewHolder(holder: ColorItem, position: Int) {
        Logger.d("POP on bind view holder = $position")
        val color = elements[position]
        holder.bind(color, color == currentColor, selectColor)
    }

    override fun getItemCount(): Int =  elements.count()

    fun setSelected(color: String){
        // The check uses exact string equality, so "#ffffff" would be added as a new entry beside
        // "#FFFFFF".
        if (!elements.contains(color))
            addColor(color)
        this.currentColor = color
        this.notifyDataSetChanged()
    }

    fun addColor(color: String) {
        // Inserting at index 0 moves every existing entry down one position, and this method does
        // not notify the RecyclerView.
        elements.add(0, color)
    }
}
