/*
 * A single shared listener whose click only writes a debug log line.
 */
package com.lorlavik.android.ui.catalog.products

import android.view.View
import com.orhanobut.logger.Logger

object ProductsBannerOnClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        Logger.d("bannerOnClickListener")
    }
}
