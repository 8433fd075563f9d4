package com.lorlavik.android.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect

object DevicesUtils {
    // Top of the window's visible frame, which the status bar covers.
    fun getStatusBarHeight(activity: Activity): Int {
        val frame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(frame)
        return frame.top
    }

    // Tablets are screens whose smallest width is at least 600dp.
    fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600
}
