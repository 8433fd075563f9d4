/*
 * Handles banner taps by only writing a fixed debug log line.
 */
package com.lorlavik.android.ui.favorites

import android.view.View

import com.orhanobut.logger.Logger

internal object BannerOnClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        Logger.d("bannerOnClickListener")
    }
}
