// Stand-in for InstantSearch Android's list helper (com.algolia.instantsearch.helper.android.list).
package com.algolia.instantsearch.helper.android.list

import androidx.recyclerview.widget.RecyclerView

/** Scrolls back to the top whenever items are inserted at the start of the adapter. */
fun RecyclerView.autoScrollToStart(adapter: RecyclerView.Adapter<*>) {
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0) scrollToPosition(0)
        }
    })
}
