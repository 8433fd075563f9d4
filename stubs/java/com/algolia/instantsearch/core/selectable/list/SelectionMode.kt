// Stand-in for InstantSearch's list selection types (com.algolia.instantsearch.core.selectable.list).
package com.algolia.instantsearch.core.selectable.list

/** An item of a selectable list and whether it is selected. */
typealias SelectableItem<T> = Pair<T, Boolean>

enum class SelectionMode {
    /** Selecting a value replaces the selection; selecting it again clears it. */
    Single,

    /** Each value is selected or unselected on its own. */
    Multiple
}
