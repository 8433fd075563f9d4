/*
 * Forwards a click to the product activity's back handling, as the system back button would.
 */
package com.lorlavik.android.ui.product

import android.view.View

internal class BackClickListener(activity: ProductActivity) : View.OnClickListener {
    private val activity: ProductActivity = activity
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
