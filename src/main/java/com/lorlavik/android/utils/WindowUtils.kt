/*
 * Colors the status bar from a color resource, which defaults to black in night mode and white
 * otherwise. It picks light icons in night mode or when the color's luminance is under 0.3, and
 * dark icons otherwise.
 */
package com.lorlavik.android.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.lorlavik.android.R

object WindowUtils {
    /**
     * color is a color resource id resolved through ContextCompat.getColor, not a color value.
     */
    fun setColorStatusBarColor(window: Window, color: Int? = null, context: Context) {
        val isDark = (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
        val colorRes = color ?: if (isDark) R.color.black else R.color.white
        val colorValue = ContextCompat.getColor(context, colorRes)
        // Example: luminance 0.2 counts as dark and gets light icons, while 0.5 gets dark icons
        // unless night mode is on.
        val isDarkColor = ColorUtils.calculateLuminance(colorValue) < 0.3
        if (isDark || isDarkColor) {
            setDarkColorStatusBarColor(colorRes, window, context)
        } else {
            setLightColorStatusBarColor(colorRes, window, context)
        }
    }

    /**
     * The icon helper also writes a fixed color, so the resolved color has to be set after it to
     * remain.
     */
    private fun setLightColorStatusBarColor(color: Int, window: Window, context: Context) {
        setDarkStatusIcon(window)
        window.statusBarColor = ContextCompat.getColor(context, color)
    }

    private fun setDarkColorStatusBarColor(color: Int, window: Window, context: Context) {
        setLightStatusIcon(window)
        window.statusBarColor = ContextCompat.getColor(context, color)
    }

    private fun setLightStatusIcon(window: Window) {
        // Clearing every flag removes SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives light status
        // icons.
        window.decorView.systemUiVisibility = 0
        window.statusBarColor = Color.BLACK
    }

    private fun setDarkStatusIcon(window: Window) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.WHITE
    }
}
