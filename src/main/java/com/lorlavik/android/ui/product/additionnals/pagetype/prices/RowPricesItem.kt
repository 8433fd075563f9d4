/*
 * Holds one inflated price row and fills its RowPricesView in normal weight with the bordered
 * background used for body rows.
 */
package com.lorlavik.android.ui.product.additionnals.pagetype.prices

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.ItemRowPriceBinding
import com.lorlavik.android.models.local.product.format.additionnal.RowPrice

class RowPricesItem(val binding: ItemRowPriceBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setData(rowPrice: RowPrice) {

        binding.rowPrice.bind(rowPrice)
        binding.rowPrice.bindStyle(Typeface.NORMAL, null)

    }
}
