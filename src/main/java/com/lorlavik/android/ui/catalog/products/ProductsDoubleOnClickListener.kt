/*
 * A single shared listener that only writes a debug log line on click.
 */
package com.lorlavik.android.ui.catalog.products

import android.view.View
import com.orhanobut.logger.Logger

object ProductsDoubleOnClickListener: View.OnClickListener{
    override fun onClick(v: View?) {
        Logger.d("doubleOnClickListener")
    }
}
