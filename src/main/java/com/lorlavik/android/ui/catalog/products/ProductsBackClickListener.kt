/*
 * Logs a debug message on click and hands the click to the activity's back handling.
 */
package com.lorlavik.android.ui.catalog.products

import android.view.View
import com.orhanobut.logger.Logger

class ProductsBackClickListener(
    private val activity: ProductsActivity
): View.OnClickListener
{
    override fun onClick(v: View?) {
        Logger.d("setOnClickListener")
        activity.onBackPressed()
    }
}
