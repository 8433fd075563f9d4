/*
 * ViewHolder that fills one draft row with the name, reference, last-edit and expiry dates
 * reformatted for display, the cover image, and a shared-album label. The label's text and colours
 * follow the draft's contribution state. Every view and both click listeners are set again on each
 * bind, so a recycled holder shows only the current draft.
 */
package com.lorlavik.android.ui.drafts

import android.content.Context
import android.view.View

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView

import coil.api.load

import com.lorlavik.android.R
import com.lorlavik.android.databinding.ItemDraftBinding
import com.lorlavik.android.models.local.Draft
import com.lorlavik.android.utils.DateUtil
import com.lorlavik.android.utils.StringUtils

class DraftsItem(
    val binding: ItemDraftBinding,
    val context: Context,
    val itemOnClick: (draft: Draft, position: Int) -> Unit,
    val moreActionsOnClick: (draft: Draft, position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun setData(draft: Draft, position: Int) {
        binding.draftName.text = draft.title
        binding.draftRef.text = context.getString(R.string.draft_ref_prefix) + " " + draft.tid

        // The update timestamp is parsed with an ISO-style pattern whose X accepts a zone offset,
        // then printed as day/month/year with the time.
        val date = DateUtil.dateFromString(draft.dateUpdate, "yyyy-MM-dd'T'HH:mm:ssX")
        val updatedAt = DateUtil.dateToString(date, "dd/MM/yyyy à HH:mm")
        binding.draftUpdated.text = context.getString(R.string.edit_at) + " " + updatedAt

        // The expiration value is a plain date and is shown as day/month/year without a time.
        val expiration = DateUtil.dateFromString(draft.dateExpiration, "yyyy-MM-dd")
        val expirationText = DateUtil.dateToString(expiration, "dd/MM/yyyy")
        binding.draftExpiration.text = context.getString(R.string.available_until) + " " + expirationText

        // A null or blank URL skips loading and clears the image view.
        draft.imageUrl?.takeIf { it.isNotBlank() }?.apply {
            binding.draftImage.load(StringUtils.replaceHostUrl(this)) {
                crossfade(true)
            }
        } ?: binding.draftImage.setImageDrawable(null)

        // Only an explicit true shows the label; false or null hides it.
        if (draft.sharedAlbum == true) {
            binding.draftLabel.visibility = View.VISIBLE

            // Open contributions with contributors gives a pluralised count in navy on pinkClear;
            // open without contributors gives the open text in white on camel; anything else,
            // including null, gives the closed text in white on gray_50.
            val (text, @ColorRes fgColor, @ColorRes bgColor) = when {
                draft.contributionsOpen == true -> {
                    if (draft.hasContributors()) {
                        Triple(
                            StringUtils.getPluralsQuantityWithArgs(
                                context,
                                R.plurals.album_x_contributors,
                                draft.contributionsCount
                            ),
                            R.color.navy,
                            R.color.pinkClear
                        )
                    } else {
                        Triple(
                            context.getString(R.string.album_multi_perso_open),
                            R.color.white,
                            R.color.camel
                        )
                    }
                }

                else -> Triple(
                    context.getString(R.string.album_multi_perso_close),
                    R.color.white,
                    R.color.gray_50
                )
            }

            binding.draftLabel.setData(
                text,
                context.getColor(fgColor),
                context.getColor(bgColor)
            )
        } else {
            // Set on every bind because a recycled holder may have shown a label for a previous
            // draft.
            binding.draftLabel.visibility = View.GONE
        }

        // Each listener captures the draft and position from this bind, replacing any listener
        // left by an earlier row.
        binding.draftInfos.setOnClickListener { itemOnClick(draft, position) }
        binding.moreActions.setOnClickListener { moreActionsOnClick(draft, position) }
    }
}
