/*
 * Binds one suggestion name to a row and forwards taps to the shared listener.
 */
package com.lorlavik.android.ui.catalog.search

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorlavik.android.databinding.ItemSuggestionsBinding
import com.lorlavik.android.models.local.Suggestion

class SuggestionsItem(val binding: ItemSuggestionsBinding,
                      val onItemClickListener: View.OnClickListener
): RecyclerView.ViewHolder(binding.root) {
    fun bind(suggestion: Suggestion) {
        binding.root.setOnClickListener {
            // The suggestion is put on the root's tag at tap time, so the listener reads it from
            // the clicked view.
            binding.root.tag = suggestion
            onItemClickListener.onClick(binding.root)
        }
        binding.suggestionName.text = suggestion.name
    }
}
