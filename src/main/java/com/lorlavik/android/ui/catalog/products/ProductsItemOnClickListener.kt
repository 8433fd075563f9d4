/*
 * A shared listener object for item clicks that only logs a debug message.
 */
package com.lorlavik.android.ui.catalog.products

import android.view.View
import com.orhanobut.logger.Logger

object ProductsItemOnClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        Logger.d("itemOnClickListener")
    }
}
