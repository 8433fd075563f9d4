/*
 * Draws one format cell: its name, the check state and background for selection, and its image,
 * loaded with Coil from the host-rewritten URL. The bound format is stored as the cell's tag, and
 * a row click hands it back to the listener supplied by the adapter.
 */
package com.lorlavik.android.ui.product.formats

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.LoadRequestBuilder
import com.lorlavik.android.R
import com.lorlavik.android.databinding.ItemFormatBinding
import com.lorlavik.android.models.local.product.format.Format
import com.lorlavik.android.utils.StringUtils

class FormatListViewHolder(val binding: ItemFormatBinding, private val formatClickListener: (Format) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindView(formatModel: Format, selected: Boolean) {

        // Shows facetName when present and falls back to name.
        binding.nameFormat.setText(formatModel.facetName ?: formatModel.name)
        binding.check.setSelected(selected)

        // Both branches set a colour, because a recycled holder would otherwise keep the previous
        // row's highlight.
        if(selected){
            binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.camel_20))
        }else{
            binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.white))
        }

        // The format must carry an image; a null image throws NullPointerException here.
        val url = StringUtils.replaceHostUrl(formatModel.image!!.url)
        val imageLoader = Coil.imageLoader(binding.imageFormat.context)
        val request = LoadRequestBuilder(binding.imageFormat.context)
            .data(url)
            .target(binding.imageFormat)
            .crossfade(true)
            .build()
        imageLoader.execute(request)

        binding.cellFormat.tag = formatModel
        // The listener is replaced on each bind, so a click reports the format currently bound to
        // this row.
        binding.root.setOnClickListener {
            formatClickListener(formatModel)
        }
    }
}
