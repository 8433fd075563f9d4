/*
 * Requests the activity's products for its sub-occasion and collected tags when clicked.
 */
package com.lorlavik.android.ui.catalog.products

import android.view.View

class ProductsApplyTagsClickListener(
    private val activity: ProductsActivity
) : View.OnClickListener
{
    override fun onClick(v: View?) {
        // Tags [a, b] become "a,b".
        val tags = activity.tagsList.joinToString(separator = ",")
        activity.getProductsWithTags(activity.subOccasionId,tags)
    }
}
