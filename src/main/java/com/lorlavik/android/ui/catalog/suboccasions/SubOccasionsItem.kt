/*
 * Binds one SubOccasion to a RecyclerView row and forwards row taps to a shared listener, which
 * can read the tapped SubOccasion from the clicked view's tag.
 */
package com.lorlavik.android.ui.catalog.suboccasions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.ItemSubOccasionBinding
import com.lorlavik.android.models.local.SubOccasion

class SubOccasionsItem(val binding: ItemSubOccasionBinding,  private val occasionClickListener : View.OnClickListener) :
    RecyclerView.ViewHolder(binding.root) {

        var subOccasion : SubOccasion? = null

        fun setData(subOccasion: SubOccasion) {

            this.subOccasion = subOccasion

            binding.root.tag = subOccasion
            binding.name.text = subOccasion.name

            // Only a new value of exactly true shows the badge; false or null hides it with GONE,
            // so it takes no layout space.
            if (subOccasion.new == true) {
                binding.newBadge.visibility = View.VISIBLE
            } else {
                binding.newBadge.visibility = View.GONE
            }

            binding.root.setOnClickListener { v ->
                v.tag = subOccasion
                occasionClickListener.onClick(v)

            }

        }
    }
