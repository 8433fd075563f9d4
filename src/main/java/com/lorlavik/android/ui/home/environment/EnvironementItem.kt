/*
 * Row view holder for one environment variant; bind marks the row when its variant equals the
 * current selection, shows the label and reports taps with that variant.
 */
package com.lorlavik.android.ui.home.environment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorlavik.android.databinding.ItemEnvBinding
import com.lorlavik.android.utils.Environment

class EnvironementItem(
    val binding: ItemEnvBinding,
    val clickOnItem: (Environment.Variant) -> Unit = {}
) : RecyclerView.ViewHolder(binding.root) {

    var checked = false

    fun bind(variant: Environment.Variant, selection: Environment.Variant) {

        // Holders are reused, so both branches must run to clear a check mark left over from an
        // earlier bind.
        checked = selection == variant
        if (checked) {
            binding.checkEnv.visibility = View.VISIBLE
        } else {
            binding.checkEnv.visibility = View.GONE
        }

        binding.envVariantLabel.text = variant.label
        binding.root.setOnClickListener { clickOnItem(variant) }
    }
}
