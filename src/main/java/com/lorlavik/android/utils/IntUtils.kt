package com.lorlavik.android.utils

import android.content.res.Resources

object IntUtils {
    // Converts a size in dp to whole pixels with the screen density.
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmName("intToPx")
    fun Int.toPx(): Int = toPx(this)
}
