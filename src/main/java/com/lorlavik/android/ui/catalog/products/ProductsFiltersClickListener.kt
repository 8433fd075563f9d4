/*
 * Shows the filters bottom sheet on click when the activity holds sub-occasion filters.
 */
package com.lorlavik.android.ui.catalog.products

import android.view.View

class ProductsFiltersClickListener(
    private val activity: ProductsActivity
) : View.OnClickListener
{
    override fun onClick(v: View?) {
        // Null or empty filters leave the sheet closed.
        if (activity.filtersSubOccasion != null && activity.filtersSubOccasion!!.isNotEmpty()) {
            activity.bottomSheetBehaviorFilters.show()
        }
    }
}
