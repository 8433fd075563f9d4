/*
 * Binds one quantity option to a row. It shows the label, marks the check and background as
 * selected or not, and reports taps through the selection callback.
 */
package com.lorlavik.android.ui.product.calculator.quantities

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.R
import com.lorlavik.android.databinding.ItemQuantityBinding
import com.lorlavik.android.models.local.product.format.additionnal.RowPricesQuantity

class QuantityItem(
    val context: Context,
    val binding: ItemQuantityBinding,
    var selection: (RowPricesQuantity) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(quantity: RowPricesQuantity, selected: Boolean) {
        binding.apply {
            // Each "<br />" in the label becomes a line break, so "100<br />copies" shows on two
            // lines.
            nameQuantity.text = quantity.quantityLabel.replace("<br />", "\n")
            check.isSelected = selected
            if (selected) {
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.camel_20
                    )
                )
            } else {
                // White is set explicitly so a recycled row that was highlighted loses its color.
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.white
                    )
                )
            }
            // The listener is replaced on every bind so a recycled view reports the quantity it
            // now shows.
            itemView.setOnClickListener { selection(quantity) }

        }

    }


}
