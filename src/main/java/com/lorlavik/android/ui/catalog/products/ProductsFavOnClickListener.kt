/*
 * A shared singleton listener whose click writes just a debug log.
 */
package com.lorlavik.android.ui.catalog.products

import android.view.View
import com.orhanobut.logger.Logger

object ProductsFavOnClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        Logger.d("favOnClickListener")
    }
}
