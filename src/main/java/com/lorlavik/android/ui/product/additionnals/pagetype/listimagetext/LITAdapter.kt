/*
 * Feeds image-and-text entries to a RecyclerView as LITItem rows. The Activity given at
 * construction is passed to every bind, where the row uses it to start its image load.
 */
package com.lorlavik.android.ui.product.additionnals.pagetype.listimagetext

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.databinding.ItemImageTextBinding
import com.lorlavik.android.models.local.product.format.additionnal.TypeImageText

class LITAdapter(val activity: Activity) : RecyclerView.Adapter<LITItem>() {

    private var items: List<TypeImageText> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LITItem {
        return LITItem(
            ItemImageTextBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: LITItem, position: Int) {
        holder.setData(items[position], activity)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null argument leaves the current entries untouched but still redraws every row.
     */
    fun setData(Items: List<TypeImageText>?) {
        if (Items != null)
            items = Items
        notifyDataSetChanged()
    }
}
