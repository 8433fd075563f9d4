/*
 * Binds one Occasion to a catalog row: the name, the image, and an optional background, font size,
 * font family and text color, then a click handler that passes the row view to the adapter's
 * listener. Each style field is applied only when it is set, so a blank or zero value leaves
 * whatever the view already shows. The first row gets new layout params with a 16dp top margin.
 * Other rows get back the params captured at inflation.
 */
package com.lorlavik.android.ui.catalog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.blankj.utilcode.util.ConvertUtils
import com.lorlavik.android.databinding.ItemOccasionBinding
import com.lorlavik.android.models.local.Occasion
import com.lorlavik.android.utils.formalizeColor
import com.lorlavik.android.utils.toTypeface

class OccasionsItem(
    val binding: ItemOccasionBinding,
    private val occasionClickListener: View.OnClickListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Last Occasion bound, kept for callers that read it through the holder.
     */
    var occasion: Occasion? = null

    // Params from inflation, restored when a holder is rebound to an item other than the first.
    private val inflatedParams = binding.root.layoutParams

    fun setData(occasion: Occasion, first: Boolean) {
        this.occasion = occasion

        binding.name.text = occasion.name
        // The tag carries the bound Occasion, so anything holding the cell can read it.
        binding.cell.tag = occasion

        if (!occasion.backgroundColor.isNullOrBlank()) {
            binding.cell.setBackgroundColor(occasion.backgroundColor.formalizeColor())
        }

        binding.imageOccasion.load(occasion.image) {
            crossfade(true)
        }

        // Zero or negative sizes are skipped, and the value goes to setTextSize as scaled pixels.
        if (occasion.fontSize > 0) {
            binding.name.setTextSize(occasion.fontSize.toFloat())
        }
        occasion.fontFamily?.takeIf { it.isNotBlank() }?.let {
            binding.name.typeface = it.toTypeface(binding.root.context.assets)
        }
        if (!occasion.textColor.isNullOrBlank()) {
            binding.name.setTextColor(occasion.textColor.formalizeColor())
        }

        // First element margin
        if (first) {
            // New params are built instead of editing the current ones, so the inflated params
            // object keeps its original margins for later rows.
            val lp = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // New params start with zero margins, so only the top margin becomes nonzero.
            lp.setMargins(
                lp.leftMargin,
                ConvertUtils.dp2px(16f),
                lp.leftMargin,
                lp.bottomMargin
            )
            binding.root.layoutParams = lp
        } else {
            inflatedParams?.let {
                // The reference check avoids reassigning the same params, which would request
                // another layout.
                if (binding.root.layoutParams !== it) binding.root.layoutParams = it
            }
        }

        binding.root.setOnClickListener {
            // The tag is set at click time, so the listener sees the Occasion from the latest
            // bind.
            it.tag = occasion
            occasionClickListener.onClick(it)
        }
    }
}
