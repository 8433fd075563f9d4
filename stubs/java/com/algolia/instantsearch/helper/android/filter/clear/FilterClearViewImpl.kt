// Stand-in for InstantSearch Android's FilterClearViewImpl
// (com.algolia.instantsearch.helper.android.filter.clear): a click on the view clears the filters.
package com.algolia.instantsearch.helper.android.filter.clear

import android.view.View
import com.algolia.instantsearch.helper.filter.clear.FilterClearView

class FilterClearViewImpl(val view: View) : FilterClearView {

    override var onClear: (() -> Unit)? = null

    init {
        view.setOnClickListener { onClear?.invoke() }
    }
}
