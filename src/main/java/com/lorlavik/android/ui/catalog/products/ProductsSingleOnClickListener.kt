/*
 * A shared listener object whose only effect on click is a debug log.
 */
package com.lorlavik.android.ui.catalog.products

import android.view.View
import com.orhanobut.logger.Logger

object ProductsSingleOnClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        Logger.d("singleOnClickListener")
    }
}
