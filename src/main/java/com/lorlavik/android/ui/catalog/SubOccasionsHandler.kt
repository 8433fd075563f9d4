package com.lorlavik.android.ui.catalog

import androidx.lifecycle.Observer
import com.lorlavik.android.Navigator
import com.lorlavik.android.R
import com.lorlavik.android.models.local.Occasion
import com.lorlavik.android.models.local.SubOccasion

/**
 * Opens a clicked occasion from its locally stored sub-occasions: an occasion with a single
 * sub-occasion goes straight to that sub-occasion's products, any other to its sub-occasions list.
 */
internal class SubOccasionsHandler(
    private val fragment: OccasionsFragment,
    private val occasion: Occasion
) : Observer<List<SubOccasion>> {
    override fun onChanged(subOccasions: List<SubOccasion>) {
        if (subOccasions.size == 1) {
            Navigator.openProductsList(
                fragment.requireActivity(),
                fragment.childFragmentManager,
                R.id.layout_occasions,
                subOccasions[0].id,
                occasion.name
            )
        } else {
            Navigator.openSubOccasionsList(fragment.childFragmentManager, R.id.layout_occasions, occasion.id)
        }
    }
}
