/*
 * Binds one envelope row by loading its thumbnail and mirroring its selected flag on the container
 * view. A click passes the row's position, through the root view's tag, to the shared listener.
 */
package com.lorlavik.android.ui.product.additionnals.pagetype.envelopes

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorlavik.android.databinding.ItemEnvelopeBinding
import com.lorlavik.android.models.local.product.format.additionnal.TypeEnvelope
import com.lorlavik.android.utils.StringUtils

class EnvelopesItem(
    val binding: ItemEnvelopeBinding,
    private val envelopeClickListener: View.OnClickListener
) :
    RecyclerView.ViewHolder(binding.root) {

    fun setData(envelope: TypeEnvelope, position: Int) {
        // Thumbnails skip Glide's memory cache. With no thumbnail the image is cleared, so a
        // recycled row does not keep another envelope's picture.
        if (!envelope.thumbnail.isNullOrBlank()) Glide.with(binding.root.context)
            .load(StringUtils.replaceHostUrl(envelope.thumbnail))
            .skipMemoryCache(true)
            .into(binding.imageEnvelopeItem)
        else binding.imageEnvelopeItem.setImageDrawable(null)

        binding.constraintEnvelope.isSelected = envelope.isSelected

        binding.root.setOnClickListener {
            // The fragment's listener reads this tag to tell which envelope was tapped.
            binding.root.tag = position
            envelopeClickListener.onClick(binding.root)
        }

    }


}
