/*
 * A three-column row for quantity, unit price and price that inflates its layout into itself. bind
 * sets the texts and bindStyle sets the weight and background, so the same view serves both the
 * bold table header and the plain body rows.
 */
package com.lorlavik.android.ui.product.additionnals.pagetype.prices

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lorlavik.android.R
import com.lorlavik.android.databinding.RowPricesViewBinding
import com.lorlavik.android.models.local.product.format.additionnal.RowPrice

class RowPricesView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleRes) {

    private val binding = RowPricesViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bind(rowPrice: RowPrice) {
        // Each value may contain HTML, which is reduced to plain text before display.
        binding.columnQuantity.text = Html.fromHtml(rowPrice.quantity, Html.FROM_HTML_MODE_LEGACY).toString()
        binding.columnUnitaryPrice.text = Html.fromHtml(rowPrice.unitaryPrice, Html.FROM_HTML_MODE_LEGACY).toString()
        binding.columnPrice.text = Html.fromHtml(rowPrice.price, Html.FROM_HTML_MODE_LEGACY).toString()
    }

    fun bindStyle(
        typeface: Int = Typeface.NORMAL,
        backgroundColor: Int? = null
    ) {

        // Passing the current typeface keeps the font family and changes only its style, for
        // example from normal to bold.
        binding.columnQuantity.setTypeface(binding.columnQuantity.typeface, typeface)
        binding.columnUnitaryPrice.setTypeface(binding.columnUnitaryPrice.typeface, typeface)
        binding.columnPrice.setTypeface(binding.columnPrice.typeface, typeface)

        // Without a colour the row gets the bordered drawable. A colour replaces that drawable
        // with a flat fill.
        if(backgroundColor == null) {
            background = context.getDrawable(R.drawable.border_row_prices)
        } else {
            setBackgroundColor(backgroundColor)
        }

    }
}
