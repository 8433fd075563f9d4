/*
 * Feeds InstantSearch suggestion hits into a RecyclerView. setHits stores the list, and
 * getItemCount and onBindViewHolder read from it. Each SuggestionsItem holder gets the shared
 * click listener, which it uses to report the tapped suggestion.
 */
package com.lorlavik.android.ui.catalog.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.algolia.instantsearch.core.hits.HitsView
import com.lorlavik.android.databinding.ItemSuggestionsBinding
import com.lorlavik.android.models.local.Suggestion

class SuggestionsAdapter(
    val onItemClickListener: View.OnClickListener
) : RecyclerView.Adapter<SuggestionsItem>(),
    HitsView<Suggestion> {
    private var suggestions: List<Suggestion> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionsItem {
        return SuggestionsItem(
            ItemSuggestionsBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: SuggestionsItem, position: Int) {
        holder.bind(suggestions[position])
    }

    override fun setHits(hits: List<Suggestion>) {
        // The whole list is swapped and every row is rebound, so an empty hit list clears all
        // rows.
        suggestions = hits
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return suggestions.size
    }
}
