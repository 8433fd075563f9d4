/*
 * Fills one price row from a Papers entry: title, price and unitary price go to text views, and
 * the subtitle line shows only when it has non-blank text.
 */
package com.lorlavik.android.ui.product.calculator.prices

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.databinding.ItemPriceBinding
import com.lorlavik.android.models.local.product.format.additionnal.Papers

class PriceItem(val context: Context, val binding: ItemPriceBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(papers: Papers) {
        binding.apply {
            priceText.text = papers.title
            priceValue.text = papers.price

            // Both branches set visibility because a recycled holder may still be GONE from an
            // earlier row.
            if (papers.subtitle.isBlank()) {
                priceType.visibility = View.GONE
            } else {
                priceType.visibility = View.VISIBLE
                priceType.text = papers.subtitle
            }
            priceUnitary.text = papers.unitaryPrice

        }
    }


}
